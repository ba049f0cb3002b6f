/*
 * Lists expert recommendation plans under three tabs, hot, football and basketball, with
 * pull-to-refresh and manual load-more paging. The selected tab is held in mType. Each tab switch
 * calls autoRefresh, which fires the refresh listener, which asks the presenter for page 1 of that
 * tab. The success callback then replaces or appends the adapter's data according to its isRefresh
 * flag. mPage is set by the callback and read by the load-more listener, so paging continues from
 * the last refresh.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ExpertAdapter;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.ExpertRecommendPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.ExpertRecommendView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人推荐
 */
public class ExpertRecommendActivity extends MvpActivity<ExpertRecommendPresenter> implements ExpertRecommendView, View.OnClickListener {

    private TextView tv_football;
    private ImageView iv_football;
    private TextView tv_hot;
    private ImageView iv_hot;
    private TextView tv_basketball;
    private ImageView iv_basketball;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerView;
    private ExpertAdapter mAdapter;
    //0：热门 1：足球 2：篮球
    private int mType;
    /**
     * Next page for load-more; a successful refresh sets it to 2, and each load-more response adds
     * one.
     */
    private int mPage = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ExpertRecommendActivity.class));
    }

    @Override
    protected ExpertRecommendPresenter createPresenter() {
        return new ExpertRecommendPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_recommend;
    }

    @Override
    protected void initView() {
        tv_football = (TextView) findViewById(R.id.tv_football);
        iv_football = (ImageView) findViewById(R.id.iv_football);
        tv_hot = (TextView) findViewById(R.id.tv_hot);
        iv_hot = (ImageView) findViewById(R.id.iv_hot);
        tv_basketball = (TextView) findViewById(R.id.tv_basketball);
        iv_basketball = (ImageView) findViewById(R.id.iv_basketball);
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_hot.setOnClickListener(this);
        tv_football.setOnClickListener(this);
        tv_basketball.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(this));
        smart_rl.setRefreshFooter(new ClassicsFooter(this));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a refresh and one load-more, this requests page 3; mPage has been bumped
                // twice, once to 2 and then to 3.
                mvpPresenter.getList(false, mPage, mType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, 1, mType);
            }
        });
        // Load-more waits for the user to pull the footer instead of starting when the list
        // reaches its end.
        smart_rl.setEnableAutoLoadMore(false);

        mAdapter = new ExpertAdapter(R.layout.item_expert, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped plan, identified by its id.
                PlanDetailActivity.forward(mActivity, mAdapter.getItem(position).getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Initial fetch is made directly, so the refresh header is not animated on first open.
        mvpPresenter.getList(true, 1, mType);
    }

    @Override
    public void getDataFail(String msg) {
        // Both refresh and load-more are finished as failed, since either one may be pending;
        // mPage stays the same, so retrying asks for the same page.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<ExpertPlanBean> list) {
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            if (list != null) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mAdapter.setNewData(list);
            } else {
                // A null refresh result empties the list rather than keeping the previous tab's
                // plans.
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // Incremented before the emptiness check; an empty page still advances the counter and
            // puts the footer into no-more-data.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Empty, so a result delivered through this overload leaves the screen as it is.
     */
    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hot:
                // Reselecting the active tab returns before touching styles or data.
                if (mType == 0) {
                    return;
                }
                mType = 0;
                tv_hot.setTypeface(Typeface.DEFAULT_BOLD);
                tv_football.setTypeface(Typeface.DEFAULT);
                tv_basketball.setTypeface(Typeface.DEFAULT);
                iv_hot.setVisibility(View.VISIBLE);
                iv_football.setVisibility(View.INVISIBLE);
                iv_basketball.setVisibility(View.INVISIBLE);
                // autoRefresh runs the header animation and then calls onRefresh, which reloads
                // page 1 for the new mType; the tab state therefore has to be set before this
                // call.
                smart_rl.autoRefresh();
                break;
            case R.id.tv_football:
                if (mType == 1) {
                    return;
                }
                mType = 1;
                tv_hot.setTypeface(Typeface.DEFAULT);
                tv_football.setTypeface(Typeface.DEFAULT_BOLD);
                tv_basketball.setTypeface(Typeface.DEFAULT);
                iv_hot.setVisibility(View.INVISIBLE);
                iv_football.setVisibility(View.VISIBLE);
                iv_basketball.setVisibility(View.INVISIBLE);
                smart_rl.autoRefresh();
                break;
            case R.id.tv_basketball:
                if (mType == 2) {
                    return;
                }
                mType = 2;
                tv_hot.setTypeface(Typeface.DEFAULT);
                tv_football.setTypeface(Typeface.DEFAULT);
                tv_basketball.setTypeface(Typeface.DEFAULT_BOLD);
                iv_hot.setVisibility(View.INVISIBLE);
                iv_football.setVisibility(View.INVISIBLE);
                iv_basketball.setVisibility(View.VISIBLE);
                smart_rl.autoRefresh();
                break;
        }
    }
}
