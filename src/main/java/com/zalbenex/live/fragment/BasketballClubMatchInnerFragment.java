/*
 * Shows one club's matches for a season and filter as a pull-to-refresh list, with a fixed column
 * header row above the matches. Every load goes through the presenter's getList with the three
 * stored query values, and the answer comes back through getListDataSuccess or getDataFail, both
 * of which end the refresh animation. A successful load also hands the statistic to the host
 * activity, so this fragment must sit inside a ClubDetailActivity. initUI reads the arguments and
 * finds the views, and initData uses both, so initUI has to run first.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.adapter.FootballClubMatchAdapter;
import com.zalbenex.live.model.ClubMatchStatisticBean;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.presenter.data.BasketballClubMatchInnerPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubMatchInnerView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BasketballClubMatchInnerFragment extends MvpFragment<BasketballClubMatchInnerPresenter> implements FootballClubMatchInnerView {

    /**
     * Query key sent on every load: mId and mSeasonId stay fixed for the fragment's life, while
     * mFilter is replaced by refreshData.
     */
    private int mId;
    private String mSeasonId;
    private  int mFilter;
    private FootballClubMatchAdapter mAdapter;

    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;

    /**
     * The Bundle keys "id", "seasonId" and "filter" must match the reads in initUI, because
     * nothing else supplies these values.
     */
    public static BasketballClubMatchInnerFragment newInstance(int id, String seasonId,int filter) {
        BasketballClubMatchInnerFragment fragment = new BasketballClubMatchInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("seasonId",seasonId);
        bundle.putInt("filter",filter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_match_inner;
    }

    @Override
    protected BasketballClubMatchInnerPresenter createPresenter() {
        return new BasketballClubMatchInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        // getArguments() returns null unless the fragment was built through newInstance, so any
        // other way of creating it fails here.
        mId = getArguments().getInt("id");
        mSeasonId = getArguments().getString("seasonId");
        mFilter = getArguments().getInt("filter");
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(header);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more is off, so pulling down is the only gesture that starts a load, and it
        // replaces the whole list.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reuses the last filter stored by refreshData.
                mvpPresenter.getList(mId,mSeasonId,mFilter);
            }
        });

        mAdapter = new FootballClubMatchAdapter(R.layout.item_football_league_match, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the basketball match detail screen for the clicked row, keyed by that
                // match's source id.
                BasketballMatchDetailActivity.forward(getContext(), mAdapter.getItem(position).getSourceid());
            }
        });
        // Inflating with a null parent discards the XML root's layout params, so a 26dp height and
        // 10dp side margins are set by hand before the header is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_match_head, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
        layoutParams.setMarginStart(DpUtil.dp2px(10));
        layoutParams.setMarginEnd(DpUtil.dp2px(10));
        view.setLayoutParams(layoutParams);
        mAdapter.addHeaderView(view);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);

        // Starts the first load through the same refresh listener that a pull uses, so the
        // animation shows while it runs.
        smart_rl.autoRefresh();
    }

    /**
     * Left empty because the refresh header already shows progress.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stores the new filter so that later pulls keep it, then loads at once without the pull
     * animation.
     */
    public void refreshData(int filter){
        mFilter = filter;
        mvpPresenter.getList(mId,mSeasonId,mFilter);
    }

    @Override
    public void getListDataSuccess(List<LeagueMatchBean> beans, ClubMatchStatisticBean statistic) {
        smart_rl.finishRefresh();
        // A null list and an empty list both show the empty view, but a null list is swapped for a
        // new empty list so the adapter never receives null.
        if (beans!=null){
            if (beans.size()>0){
                hideEmptyView();
            }else {
                showEmptyView();
            }
            mAdapter.setNewData(beans);
        }else {
            mAdapter.setNewData(new ArrayList<>());
            showEmptyView();
        }
        ((ClubDetailActivity)getActivity()).setBottomData(statistic);
    }

    /**
     * Round data is not used by this screen, so the callback does nothing.
     */
    @Override
    public void getDataSuccess(List<LeagueRoundBean> beans) {

    }

    @Override
    public void getDataFail(String msg) {
        // finishRefresh(false) marks the refresh as failed, but rows from an earlier load stay on
        // screen, and the empty view appears only when there are none.
        smart_rl.finishRefresh(false);
        if (mAdapter.getData().isEmpty()){
            showEmptyView();
        }
    }
}
