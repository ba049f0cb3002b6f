/*
 * Lists live-stream income for a chosen month, with pull-to-refresh and paged load-more. The month
 * shown in tv_date, in year-month form, is also the query parameter, so every request reads it
 * back from that view. Picking a new month updates the calendar and the label, then triggers a
 * refresh that reloads page 1. getDataSuccess either replaces the list and resets paging on
 * refresh or appends on load-more, and it shows the month's sum.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.LiveIncomeAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveIncomeBean;
import com.zalbenex.live.presenter.live.LiveIncomePresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.LiveIncomeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LiveIncomeActivity extends MvpActivity<LiveIncomePresenter> implements LiveIncomeView {

    private TextView tv_sum;
    private TextView tv_date;
    private SmartRefreshLayout smart_rl;
    private RecyclerView rv_income;
    /**
     * Holds the selected month. It is created in initData and must exist before refreshDate or the
     * picker callback runs.
     */
    private Calendar mCalendar;
    private TimePickerView mTimePickerView;
    private LiveIncomeAdapter mAdapter;
    /**
     * Next page to request on load-more; page 1 is always fetched by a refresh.
     */
    private int mPage = 1;

    public static void forward(Context context) {
        Intent intent = new Intent(context, LiveIncomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LiveIncomePresenter createPresenter() {
        return new LiveIncomePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.live_income));
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        tv_date = (TextView) findViewById(R.id.tv_date);
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        rv_income = (RecyclerView) findViewById(R.id.rv_income);
        initTimePicker();
        findViewById(R.id.ll_date).setOnClickListener(v -> {
            // mTimePickerView is built in initTimePicker above, so it exists before this click can
            // fire.
            mTimePickerView.show();
        });
    }

    @Override
    protected void initData() {
        mCalendar = Calendar.getInstance();
        // Sets the label to the current month before the first request reads it.
        refreshDate();
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after a refresh mPage is 2, so this asks for page 2, and the
                // response moves mPage to 3.
                mvpPresenter.getList(false, mPage, tv_date.getText().toString());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, 1, tv_date.getText().toString());
            }
        });
        mAdapter = new LiveIncomeAdapter(R.layout.item_live_income_first, new ArrayList<>());
        rv_income.setLayoutManager(new LinearLayoutManager(this));
        rv_income.setAdapter(mAdapter);
        mvpPresenter.getList(true, 1, tv_date.getText().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_income;
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<LiveIncomeBean> list, String sumCoin) {
        // A blank or missing sum clears the label so the previous month's total does not linger.
        if (!TextUtils.isEmpty(sumCoin)) {
            tv_sum.setText(sumCoin);
        } else {
            tv_sum.setText("");
        }
        if (isRefresh) {
            smart_rl.finishRefresh();
            // Page 1 was just loaded, so the next load-more asks for page 2.
            mPage = 2;
            if (list != null) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                // An empty list shows the empty view, and a null list is replaced by an empty one
                // so old rows disappear.
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                // An empty or null page puts the footer into its no-more-data state.
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {
        // Marks the refresh as failed so the header stops its refreshing state.
        smart_rl.finishRefresh(false);
    }

    private void initTimePicker() {
        mTimePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Syncing the picker to the chosen date makes it reopen there. autoRefresh then
                // goes through onRefresh above, which queries page 1 with the new label text.
                mCalendar.setTime(date);
                mTimePickerView.setDate(mCalendar);
                refreshDate();
                smart_rl.autoRefresh();
            }
        }).setDate(Calendar.getInstance()).setCancelColor(getResources().getColor(R.color.c_999999)).build();
        // With the day, hour, minute and second wheels hidden, only the year and month can be
        // picked.
        mTimePickerView.findViewById(R.id.day).setVisibility(View.GONE);
        mTimePickerView.findViewById(R.id.hour).setVisibility(View.GONE);
        mTimePickerView.findViewById(R.id.min).setVisibility(View.GONE);
        mTimePickerView.findViewById(R.id.second).setVisibility(View.GONE);
    }

    private void refreshDate() {
        int year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so index 2 becomes 3 and is padded to "03", giving
        // "<year>-03"; months 10 to 12 need no padding.
        int month = mCalendar.get(Calendar.MONTH) + 1;
        String monthStr;
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = String.valueOf(month);
        }
        tv_date.setText(year + "-" + monthStr);
    }
}
