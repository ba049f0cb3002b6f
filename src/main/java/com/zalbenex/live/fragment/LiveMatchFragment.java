/*
 * Shows two lists on one screen: a horizontal row of matches and a two-column grid of live rooms.
 * Pull-down reloads both lists, while load-more pages through the rooms only. The picked match is
 * kept in mMatchId and mMatchType, and loadLives sends it with every room request, so changing the
 * pick reloads the rooms from page 1. A reservation sends the row position to the presenter, and
 * doReserveSuccess uses that position to flip the row back here.
 */
package com.zalbenex.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.adapter.LiveMatchAdapter;
import com.zalbenex.live.adapter.LiveRecommendAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.model.LiveMatchBean;
import com.zalbenex.live.presenter.live.LiveMatchPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.live.LiveMatchView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab's hot page: a row of the matches anchors cover (tap one to see only its rooms, tap
 * again for all; reserve one not started) over the live rooms, busiest first.
 */
public class LiveMatchFragment extends MvpFragment<LiveMatchPresenter> implements LiveMatchView {

    private SmartRefreshLayout smart_rl;
    private LiveMatchAdapter mMatchAdapter;
    private LiveRecommendAdapter mLiveAdapter;
    /** The picked match (0 none) and its sport, 0 football or 1 basketball. */
    private int mMatchId;
    private int mMatchType;
    /**
     * The next page of rooms for load-more; a successful refresh sets it to 2.
     */
    private int mPage = 1;

    @Override
    protected LiveMatchPresenter createPresenter() {
        return new LiveMatchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_match;
    }

    @Override
    protected void initUI() {
        smart_rl = findViewById(R.id.smart_rl);
        RecyclerView rvMatch = findViewById(R.id.rv_match);
        rvMatch.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mMatchAdapter = new LiveMatchAdapter(R.layout.item_live_match, new ArrayList<>());
        mMatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveMatchBean match = mMatchAdapter.getItem(position);
                // Tapping the picked match again clears the pick. With 12 picked, tapping 12 gives
                // 0 and tapping 15 gives 15.
                mMatchId = match.getId() == mMatchId ? 0 : match.getId();
                // The sport is updated even when the pick is cleared.
                mMatchType = match.getType();
                // The adapter reads mSelectedId to mark the picked row. A full redraw is used
                // because both the old row and the new row change.
                mMatchAdapter.mSelectedId = mMatchId;
                mMatchAdapter.notifyDataSetChanged();
                // The rooms reload from page 1, so the new filter replaces the old list instead of
                // adding to it.
                loadLives(true);
            }
        });
        mMatchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveMatchBean match = mMatchAdapter.getItem(position);
                // The position is sent along so that doReserveSuccess can find the row without
                // searching by id.
                mvpPresenter.doReserve(position, match.getId(), match.getType());
            }
        });
        rvMatch.setAdapter(mMatchAdapter);
        RecyclerView rvLive = findViewById(R.id.recyclerView);
        rvLive.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mLiveAdapter = new LiveRecommendAdapter(R.layout.item_live_recommend, new ArrayList<>());
        mLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveBean live = mLiveAdapter.getItem(position);
                LiveDetailActivity.forward(getContext(), live.getUid(), live.getType(), live.getMatch_id());
            }
        });
        rvLive.setAdapter(mLiveAdapter);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the match row and the first page of rooms.
                mvpPresenter.getMatchList();
                loadLives(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more pages only the rooms; the match row is not paged.
                loadLives(false);
            }
        });
        mvpPresenter.getMatchList();
        loadLives(true);
    }

    private void loadLives(boolean isRefresh) {
        // A refresh always asks for page 1, otherwise mPage; both use the current match filter.
        mvpPresenter.getLiveList(isRefresh, mMatchId, mMatchType, isRefresh ? 1 : mPage);
    }

    @Override
    public void getDataSuccess(List<LiveMatchBean> matchBeans) {
        // The match row is replaced as a whole on every load.
        mMatchAdapter.setNewData(matchBeans);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<LiveBean> data) {
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            mLiveAdapter.setNewData(data);
        } else if (data != null && data.size() > 0) {
            // mPage rises only when rows arrive, so a later pull asks again for the page after the
            // last one filled.
            mPage++;
            smart_rl.finishLoadMore();
            mLiveAdapter.addData(data);
        } else {
            // An empty or null page puts the footer in its no-more-data state.
            smart_rl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void doReserveSuccess(int position) {
        LiveMatchBean match = mMatchAdapter.getItem(position);
        // Toggles the flag between 0 and 1, and only that row is redrawn.
        match.setIs_reserve(1 - match.getIs_reserve());
        mMatchAdapter.notifyItemChanged(position);
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // Both the header and the footer are ended because the failed request may have been either
        // one.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
