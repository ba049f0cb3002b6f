/*
 * Shows the rooms broadcasting one basketball match as a two-column grid with pull-to-refresh and
 * load-more, and opens a room when its cell is tapped. The match id travels in the arguments set
 * by newInstance and is read in initUI, which has to run before initData sends the first request.
 * Each request goes to the presenter with an isRefresh flag and a page number. The answer comes
 * back through getDataSuccess or getDataFail, which end the refresh layout's spinner and keep
 * mPage as the next page to ask for.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.adapter.LiveRecommendAdapter;
import com.zalbenex.live.adapter.decoration.GridDividerItemDecoration;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.presenter.match.BasketballMatchLivePresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.BasketballMatchLiveView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The live tab of a basketball match: a paged grid of the rooms showing it; a tap opens the room.
 */
public class BasketballMatchLiveFragment extends MvpFragment<BasketballMatchLivePresenter> implements BasketballMatchLiveView {

    private SmartRefreshLayout smart_rl;
    private LiveRecommendAdapter mAdapter;
    /** The page the next load-more asks for. */
    private int mPage = 2;
    private int mId;

    /**
     * Stores the match id under the key "id", the same key initUI reads back.
     */
    public static BasketballMatchLiveFragment newInstance(int id) {
        BasketballMatchLiveFragment fragment = new BasketballMatchLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the football live layout; the code below needs the ids smart_rl and recyclerView
        // from it.
        return R.layout.fragment_football_match_live;
    }

    @Override
    protected BasketballMatchLivePresenter createPresenter() {
        return new BasketballMatchLivePresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        smart_rl = findViewById(R.id.smart_rl);
    }

    @Override
    protected void initData() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_E9736A));
        smart_rl.setRefreshHeader(header);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for mPage, which is 2 after a refresh and rises by one for each non-empty
                // page that is added.
                mvpPresenter.getList(false, mPage, mId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, and its answer resets mPage to 2.
                mvpPresenter.getList(true, 1, mId);
            }
        });
        mAdapter = new LiveRecommendAdapter(R.layout.item_live_recommend, new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveBean bean = mAdapter.getItem(position);
            // Passes the room owner's uid, the room type and the match id of the tapped item,
            // taken from the adapter at that position.
            LiveDetailActivity.forward(getContext(), bean.getUid(), bean.getType(), bean.getMatch_id());
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The decoration is given the same column count as the layout manager, with a spacing of
        // 10.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(getContext(), 10, 2));
        recyclerView.setAdapter(mAdapter);
        // The first load is sent as a refresh of page 1, so its answer replaces the adapter's
        // empty starting list.
        mvpPresenter.getList(true, 1, mId);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<LiveBean> list) {
        // A refresh replaces the data and resets mPage. A load-more that returns a null or empty
        // list ends paging with no-more-data. Otherwise it appends the items and advances the
        // page, so after pages 1 and 2 have loaded, mPage is 3.
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            mAdapter.setNewData(list);
        } else if (list == null || list.isEmpty()) {
            smart_rl.finishLoadMoreWithNoMoreData();
        } else {
            mPage++;
            smart_rl.finishLoadMore();
            mAdapter.addData(list);
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
    }

    @Override
    public void getDataFail(String msg) {
        // Both spinners are ended because the failed request may have been either a refresh or a
        // load-more. mPage is left as it was, so the next load-more asks for the same page again.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
