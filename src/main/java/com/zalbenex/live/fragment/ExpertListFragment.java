/*
 * Base for paged list tabs: subclasses supply the adapter, a load call into their presenter and
 * what a tap opens, and hand each result back to showList. initData wires the refresh layout and
 * the list, then asks for page 1. Pull-down reloads page 1 and pull-up asks for mPage. showList
 * moves mPage on and ends the refresh or load-more animation. A load that reaches neither showList
 * nor getDataFail leaves the header or footer spinning.
 */
package com.zalbenex.live.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.R;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.MvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of an expert's page: one paged list with pull to refresh and pull-up for more; a tap on
 * a row opens it.
 */
public abstract class ExpertListFragment<P extends BasePresenter, T> extends MvpFragment<P> {

    /**
     * Assigned in initUI; initData, showList and getDataFail all use it, so initUI must have run
     * first.
     */
    protected SmartRefreshLayout smart_rl;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /** The page that the next load-more asks for. */
    private int mPage = 1;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /** Asks the presenter for a page. */
    protected abstract void load(boolean isRefresh, int page);

    protected abstract void open(T item);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert_list;
    }

    @Override
    protected void initUI() {
        smart_rl = findViewById(R.id.smart_rl);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more fires only when the user pulls up, not when the list scrolls to its end on its
        // own.
        smart_rl.setEnableAutoLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(false, mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load(true, 1);
            }
        });
        // The adapter is created here, so showList must not run before initData.
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                open(mAdapter.getItem(position));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // The first page loads as soon as the list is set up, without playing the refresh header
        // animation.
        load(true, 1);
    }

    /** Shows a page: the first replaces the list (or shows the empty view), later ones append. */
    protected void showList(boolean isRefresh, List<T> list) {
        if (isRefresh) {
            smart_rl.finishRefresh();
            // After any refresh the next pull-up asks for page 2, so a refresh also resets paging.
            mPage = 2;
            mAdapter.setNewData(list != null ? list : new ArrayList<T>());
            if (mAdapter.getData().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        } else {
            // The counter moves on even when the page came back empty. Example: after a refresh
            // mPage is 2, and a load-more of page 2 makes it 3 whether or not rows arrived.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                // A null or empty page is taken as the end: the footer is told there is no more
                // data instead of appending nothing.
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void getDataSuccess(JsonBean data) {
    }

    /**
     * Ends whichever animation is running; rows and mPage stay as they were, so the next pull asks
     * for the same page again.
     */
    public void getDataFail(String msg) {
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
