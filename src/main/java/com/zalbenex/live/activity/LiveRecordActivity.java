/*
 * Shows a paged list of live-room records for a chosen time range, with a total live duration
 * label above it. Pull-to-refresh asks the presenter for page 1 and load-more asks for mPage. Both
 * pass the current mType, and the presenter answers through getDataSuccess, which replaces or
 * appends adapter data and moves mPage forward. The time-range popup shares onClick with the
 * filter bar. Picking a new range changes mType, recolors the popup labels and calls autoRefresh,
 * which runs the same refresh path with the new type.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.LiveRecordAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveRecordBean;
import com.zalbenex.live.presenter.live.LiveRecordPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.LiveRecordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间记录
 */

public class LiveRecordActivity extends MvpActivity<LiveRecordPresenter> implements LiveRecordView, View.OnClickListener {

    private TextView tv_type;
    private TextView tv_duration;
    private SmartRefreshLayout smart_rl;
    /**
     * Next page to request on load-more; a refresh result sets it to 2 and each load-more result
     * adds one, whether or not that page had items.
     */
    private int mPage = 1;
    private LiveRecordAdapter mAdapter;
    private RecyclerView rv_record;
    private PopupWindow mPopupWindow;
    private ViewGroup ll_filter;
    /**
     * Sent as the filter with every getList call; onClick changes it only when a different range
     * is picked, and then reloads the list.
     */
    private int mType;//类型 0 本周 1==本月 2近3个月 默认是本周
    private TextView tv_week;
    private TextView tv_month;
    private TextView tv_three_month;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LiveRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_record;
    }

    @Override
    protected LiveRecordPresenter createPresenter() {
        return new LiveRecordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.live_record));
        tv_type = findViewById(R.id.tv_type);
        tv_duration = findViewById(R.id.tv_duration);
        smart_rl = findViewById(R.id.smart_rl);
        ll_filter = findViewById(R.id.ll_filter);
        rv_record = findViewById(R.id.rv_record);
        ll_filter.setOnClickListener(this);
        initTimeFilterPopup();
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mPage as left by the last result, so the first load-more after a refresh
                // asks for page 2.
                mvpPresenter.getList(false, mPage, mType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1; mPage itself is reset only when the result
                // arrives in getDataSuccess.
                mvpPresenter.getList(true, 1, mType);
            }
        });
        // Starts empty; getDataSuccess either replaces this data on refresh or appends to it on
        // load-more.
        mAdapter = new LiveRecordAdapter(R.layout.item_live_record, new ArrayList<>());
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setAdapter(mAdapter);
        //请求数据
        mvpPresenter.getList(true, 1, mType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The filter bar and the three popup rows all use this handler; the rows get it in
            // initTimeFilterPopup.
            case R.id.ll_filter:
                //类型过滤
                mPopupWindow.showAsDropDown(ll_filter);
                break;
            case R.id.fl_week:
                //本周
                if (mType == 0) {
                    // Tapping the range that is already active returns here, so the popup stays
                    // open and nothing is reloaded.
                    return;
                }
                mPopupWindow.dismiss();
                mType = 0;
                tv_type.setText(getString(R.string.live_record_this_week));
                tv_week.setTextColor(getResources().getColor(R.color.c_3687F4));
                tv_month.setTextColor(getResources().getColor(R.color.c_333333));
                tv_three_month.setTextColor(getResources().getColor(R.color.c_333333));
                // autoRefresh fires onRefresh, so page 1 is fetched again with the new mType; the
                // chosen row is drawn in c_3687F4 and the other two in c_333333.
                smart_rl.autoRefresh();
                break;
            case R.id.fl_month:
                //本月
                if (mType == 1) {
                    return;
                }
                mPopupWindow.dismiss();
                mType = 1;
                tv_type.setText(getString(R.string.live_record_this_month));
                tv_week.setTextColor(getResources().getColor(R.color.c_333333));
                tv_month.setTextColor(getResources().getColor(R.color.c_3687F4));
                tv_three_month.setTextColor(getResources().getColor(R.color.c_333333));
                smart_rl.autoRefresh();
                break;
            case R.id.fl_three_month:
                //近三个月
                if (mType == 2) {
                    return;
                }
                mPopupWindow.dismiss();
                mType = 2;
                tv_type.setText(getString(R.string.live_record_recently_three_month));
                tv_week.setTextColor(getResources().getColor(R.color.c_333333));
                tv_month.setTextColor(getResources().getColor(R.color.c_333333));
                tv_three_month.setTextColor(getResources().getColor(R.color.c_3687F4));
                smart_rl.autoRefresh();
                break;
        }
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<LiveRecordBean> list, String liveTime) {
        if (isRefresh) {
            // The duration label changes only when the server sends non-empty text; otherwise the
            // previous value stays.
            if (!TextUtils.isEmpty(liveTime)) {
                tv_duration.setText(liveTime);
            }
            smart_rl.finishRefresh();
            // Page 1 has just loaded, so the next load-more must ask for page 2.
            mPage = 2;
            if (list != null) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mAdapter.setNewData(list);
            } else {
                // A null list is treated like an empty one: the adapter is cleared and the empty
                // view shown.
                mAdapter.setNewData(new ArrayList<LiveRecordBean>());
                showEmptyView();
            }
        } else {
            // Incremented before the list is checked, so an empty page still moves the counter,
            // but paging then stops with the no-more-data footer.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                // A null or empty page ends paging; the footer switches to its no-more-data state.
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Ends the pull-to-refresh animation marked as failed; the adapter keeps whatever it
        // showed before.
        smart_rl.finishRefresh(false);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    private void initTimeFilterPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_live_record_pop, null);
        // Full width and wrap height. The last argument makes the popup focusable, and with
        // outside touch enabled, a tap outside it dismisses it. onClick shows it below ll_filter.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // Kept as fields so onClick can recolor the selected range.
        tv_week = contentView.findViewById(R.id.tv_week);
        tv_month = contentView.findViewById(R.id.tv_month);
        tv_three_month = contentView.findViewById(R.id.tv_three_month);
        // The fl_* containers, not the inner text views, are the click targets that onClick
        // switches on.
        contentView.findViewById(R.id.fl_week).setOnClickListener(this);
        contentView.findViewById(R.id.fl_month).setOnClickListener(this);
        contentView.findViewById(R.id.fl_three_month).setOnClickListener(this);
    }
}
