/*
 * Shows the watch history as a two-column grid with pull-to-refresh and paged loading, and two
 * tabs that switch between all entries (mIsLive 0) and live ones (mIsLive 1). A refresh asks the
 * presenter for page 1 and then sets mPage to 2. Each load-more asks for mPage and then increments
 * it. Results come back through getDataSuccess(boolean, List), where the flag says whether they
 * replace the grid or are appended to it. Switching tabs changes the filter and starts a new
 * refresh.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.adapter.LiveRecommendAdapter;
import com.zalbenex.live.adapter.decoration.GridDividerItemDecoration;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.presenter.user.WatchHistoryPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.user.WatchHistoryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 浏览记录 -- 直播/视频
 */
public class WatchHistoryFragment extends MvpFragment<WatchHistoryPresenter> implements WatchHistoryView, View.OnClickListener{

    private SuperTextView tv_all;
    private SuperTextView tv_living;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;
    private LiveRecommendAdapter mAdapter;
    /**
     * Holds the next page for load-more; a refresh always fetches page 1 and resets this to 2.
     */
    private int mPage = 1;
    private int mIsLive = 0;
    /**
     * Read from the "id" argument; the no-argument factory leaves it out, so Bundle.getInt returns
     * 0.
     */
    private int mId;

    public static WatchHistoryFragment newInstance() {
        WatchHistoryFragment fragment = new WatchHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public static WatchHistoryFragment newInstance(int id) {
        WatchHistoryFragment fragment = new WatchHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WatchHistoryPresenter createPresenter() {
        return new WatchHistoryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch_history;
    }

    @Override
    protected void initUI() {
        // Both factories set an arguments Bundle, so getArguments is non-null when the fragment is
        // created through them.
        mId = getArguments().getInt("id");
        tv_all = (SuperTextView) findViewById(R.id.tv_all);
        tv_living = (SuperTextView) findViewById(R.id.tv_living);
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_all.setOnClickListener(this);
        tv_living.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, mId, 1, mIsLive, mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(true, mId, 1, mIsLive, 1);
            }
        });

        mAdapter = new LiveRecommendAdapter(R.layout.item_live_recommend, new ArrayList<LiveBean>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveDetailActivity.forward(getContext(), mAdapter.getItem(position).getUid(), mAdapter.getItem(position).getType(), mAdapter.getItem(position).getMatch_id());
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The divider is given a spacing of 10 and a span count of 2 to match the two-column grid.
        recyclerview.addItemDecoration(new GridDividerItemDecoration(getContext(), 10, 2));
        recyclerview.setAdapter(mAdapter);
        // autoRefresh runs the onRefresh callback above, which makes the first page-1 request.
        smart_rl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Tapping the tab that is already active does nothing; otherwise the filter
                // changes, the tab colours swap and the list reloads from page 1.
                if(mIsLive == 0) return;
                mIsLive = 0;
                tv_all.setTextColor(getResources().getColor(R.color.c_E3AC72));
                tv_all.setStrokeColor(getResources().getColor(R.color.c_E3AC72));
                tv_living.setTextColor(getResources().getColor(R.color.c_A9A9A9));
                tv_living.setStrokeColor(getResources().getColor(R.color.c_A9A9A9));
                smart_rl.autoRefresh();
                break;
            case R.id.tv_living:
                if(mIsLive == 1) return;
                mIsLive = 1;
                tv_all.setTextColor(getResources().getColor(R.color.c_A9A9A9));
                tv_all.setStrokeColor(getResources().getColor(R.color.c_A9A9A9));
                tv_living.setTextColor(getResources().getColor(R.color.c_E3AC72));
                tv_living.setStrokeColor(getResources().getColor(R.color.c_E3AC72));
                smart_rl.autoRefresh();
                break;
        }
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<LiveBean> data) {
        if(isRefresh) {
            smart_rl.finishRefresh();
            // After a refresh the next load-more asks for page 2.
            mPage = 2;
            if(data != null) {
                if(data.size() > 0) {
                    hideEmptyView();
                } else {
                    // A refresh that returns no items shows the empty view.
                    showEmptyView();
                }
                mAdapter.setNewData(data);
            } else {
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // The page counter goes up even when the page comes back empty. For example, a refresh
            // sets it to 2, a load-more fetches page 2 and sets it to 3.
            mPage++;
            if(data != null && data.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(data);
            } else {
                // An empty or null page marks the footer as having no more data, which stops
                // further load-more requests.
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean mJsonBean) {

    }

    @Override
    public void getDataFail(String error) {
        // Both the refresh and the load-more are ended as failed, since either one may have been
        // running. The empty view is shown only if the grid has no items.
        smart_rl.finishRefresh(false);
        smart_rl.finishLoadMore(false);
        if(mAdapter.getData().isEmpty()) {
            showEmptyView();
        }
    }
}
