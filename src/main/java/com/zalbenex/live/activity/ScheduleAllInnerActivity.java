/*
 * Lists football leagues (type 0) or basketball leagues (any other type) in a pull-to-refresh list
 * with paging. A tap on a league opens its match schedule. Refresh asks the presenter for page 1
 * with isFirst true, and load-more asks for mPage. getDataSuccess(boolean, List) sets mPage to 2
 * after a refresh and adds one after each load-more. getDataFail ends both loading states.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ScheduleLeagueAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.presenter.schedule.ScheduleAllInnerPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.schedule.ScheduleAllInnerView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAllInnerActivity extends MvpActivity<ScheduleAllInnerPresenter> implements ScheduleAllInnerView {
    private RecyclerView recyclerview;
    private SmartRefreshLayout smart_rl;
    private ScheduleLeagueAdapter mAdapter;
    /**
     * Read from the intent and used for the title, for every list request and for the schedule
     * screen opened on tap.
     */
    private int mType;
    /**
     * 分页加载的页数
     */
    private int mPage;

    public static void forward(Context context, int type) {
        Intent intent = new Intent(context, ScheduleAllInnerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected ScheduleAllInnerPresenter createPresenter() {
        return new ScheduleAllInnerPresenter(this);
    }

    @Override
    protected void initView() {
        // With no extra given, 0 is used and the football title is shown.
        mType = getIntent().getIntExtra("type", 0);
        setTitleText(getString(mType == 0 ? R.string.match_football : R.string.match_basketball));
        ImageView iv_right = findViewById(R.id.iv_right);
        iv_right.setBackgroundResource(R.mipmap.icon_search2);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMatchActivity.forward(mActivity);
            }
        });
        smart_rl = findViewById(R.id.smart_rl);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(materialHeader);
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, whatever mPage holds.
                mvpPresenter.getList(true, 1, mType);
            }
        });
        smart_rl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, mPage, mType);
            }
        });

        mAdapter = new ScheduleLeagueAdapter(R.layout.item_schedule_league, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped league's sourceid and Chinese name are passed on together with the
                // sport type.
                ScheduleMatchActivity.forward(mActivity, mType, mAdapter.getItem(position).getSourceid(), mAdapter.getItem(position).getName_zh());
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        // autoRefresh shows the header and calls the refresh listener above, which makes the first
        // request.
        smart_rl.autoRefresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_all_inner;
    }

    @Override
    public void getDataSuccess(boolean isFirst, List<LeagueBean> beans) {
        if (isFirst) {
            smart_rl.finishRefresh();
            // Page 1 has just loaded, so the next load-more asks for page 2.
            mPage = 2;
            if (beans != null) {
                if (beans.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mAdapter.setNewData(beans);
            } else {
                // A null list is treated like an empty one: the old rows are cleared and the empty
                // view is shown.
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // mPage grows even when the page comes back empty. For example, after pages 1 and 2 it
            // is 3; an empty page 3 makes it 4 and shows the footer's no-more-data state.
            mPage++;
            if (beans != null && beans.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(beans);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {
        // This callback does not say which request failed, so both refresh and load-more are ended
        // with success false.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }
}
