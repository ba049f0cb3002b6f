/*
 * Shows a paged list of a player's matches, with pull-to-refresh and load-more driven by
 * SmartRefreshLayout. initData wires both gestures to the presenter's getList, then calls
 * autoRefresh so the first page loads at once. The presenter answers through getDataSuccess or
 * getDataFail, which end the refresh or load-more animation and update the adapter. mPage carries
 * the next page number between a reply and the next load-more request. Tapping a row opens the
 * match detail screen for that row's source id.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.adapter.FbPlayerMatchAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.PlayerMatchBean;
import com.zalbenex.live.presenter.data.FbPlayerMatchInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbPlayerMatchInnerView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FbPlayerMatchInnerFragment extends MvpFragment<FbPlayerMatchInnerPresenter> implements FbPlayerMatchInnerView {

    /**
     * Both ids are read in initUI and sent with every presenter request, for refresh and for
     * load-more alike.
     */
    public static FbPlayerMatchInnerFragment newInstance(int id, int competitionId) {
        FbPlayerMatchInnerFragment fragment = new FbPlayerMatchInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("competitionId", competitionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FbPlayerMatchInnerPresenter createPresenter() {
        return new FbPlayerMatchInnerPresenter(this);
    }

    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;
    private FbPlayerMatchAdapter mAdapter;
    private int mId, mCompetitionId;
    /**
     * Holds the page number the next load-more will request. A refresh reply sets it to 2, and
     * each load-more reply adds one to it.
     */
    private int mPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_player_match_inner;
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mCompetitionId = getArguments().getInt("competitionId");
        smart_rl = findViewById(R.id.smart_rl);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(header);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 with refresh=true, so the reply replaces the
                // whole list instead of adding to it.
                mvpPresenter.getList(true, 1, mId, mCompetitionId);
            }
        });
        smart_rl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more asks for mPage with refresh=false, so getDataSuccess appends the
                // reply to the rows already shown.
                mvpPresenter.getList(false, mPage, mId, mCompetitionId);
            }
        });
        mAdapter = new FbPlayerMatchAdapter(R.layout.item_fb_player_match, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row at position i is read from the adapter's current data, so rows appended
                // by load-more open their own matches too.
                PlayerMatchBean item = mAdapter.getItem(i);
                FootballMatchDetailActivity.forward(getContext(), item.getSourceid());
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        // autoRefresh plays the header animation and calls onRefresh, which triggers the first
        // page-1 request.
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataFail(String msg) {
        // The failure callback does not say whether a refresh or a load-more failed, so both
        // animations are ended.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }

    @Override
    public void getDataSuccess(boolean refresh, List<PlayerMatchBean> list) {
        if (refresh) {
            smart_rl.finishRefresh();
            // Page 1 has just arrived, so the next load-more asks for page 2.
            mPage = 2;
            if (list != null) {
                if (list.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }
        } else {
            // mPage goes up on every load-more reply, including an empty one. For example, after a
            // refresh it is 2; load-more requests page 2, and the reply makes it 3.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mAdapter.addData(list);
            } else {
                // An empty or null page marks the end of the data. The footer then shows that
                // there is no more data, instead of only ending the animation.
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(JsonBean jsonBean) {

    }

}
