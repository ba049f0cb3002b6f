/*
 * Shows one round-mode statistics list. The page type, read from the arguments, picks the row
 * layout and header. updateData asks the presenter for that season and type. getListDataSuccess,
 * the view callback, fills the list and caches the summary bean. A type 0 page sends that bean to
 * the activity's bottom area at once; other types send it only when refreshBottomData runs on page
 * selection.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.FootballLeagueActivity;
import com.zalbenex.live.adapter.FootballLeagueDataAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.presenter.data.FootballLeagueDataRoundPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballLeagueDataRoundView;

import java.util.ArrayList;
import java.util.List;

public class FootballLeagueDataRoundFragment extends MvpFragment<FootballLeagueDataRoundPresenter> implements FootballLeagueDataRoundView {
    /**
     * The parent creates these pages with types 0, 1, 2, 5 or 6; any other value leaves both
     * mAdapter and the header null.
     */
    private int mType;
    private RecyclerView recyclerview;
    private FootballLeagueDataAdapter mAdapter;
    private int mSeasonId;
    /**
     * Holds the latest summary bean from getListDataSuccess and is null until the first one
     * arrives.
     */
    private LeagueDataBean mStatisticBean;


    public static FootballLeagueDataRoundFragment newInstance(int type) {
        FootballLeagueDataRoundFragment frag = new FootballLeagueDataRoundFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected FootballLeagueDataRoundPresenter createPresenter() {
        return new FootballLeagueDataRoundPresenter(this);
    }

    @Override
    protected void initUI() {
        // The type is read here because initData branches on it, so this must run before initData.
        mType = getArguments().getInt("type");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        View headView = null;
        // Types 1, 2 and 5 share one row layout but each has its own header; types 0 and 6 each
        // have their own row layout.
        if (mType == 0) {
            mAdapter = new FootballLeagueDataAdapter(R.layout.item_football_league_data, new ArrayList<>(), mType);
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_head, null);
        } else if (mType == 1) {
            mAdapter = new FootballLeagueDataAdapter(R.layout.item_football_league_data2, new ArrayList<>(), mType);
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_head2, null);
        } else if (mType == 2) {
            mAdapter = new FootballLeagueDataAdapter(R.layout.item_football_league_data2, new ArrayList<>(), mType);
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_head3, null);
        } else if (mType == 5) {
            mAdapter = new FootballLeagueDataAdapter(R.layout.item_football_league_data2, new ArrayList<>(), mType);
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_head5, null);
        } else if (mType == 6) {
            mAdapter = new FootballLeagueDataAdapter(R.layout.item_football_league_data3, new ArrayList<>(), mType);
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_head6, null);
        }
        if (headView != null) {
            // The header row is 26dp tall with 10dp side margins; dp2px turns these into pixels
            // for the screen density.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
            layoutParams.setMarginStart(DpUtil.dp2px(10));
            layoutParams.setMarginEnd(DpUtil.dp2px(10));
            headView.setLayoutParams(layoutParams);
            mAdapter.addHeaderView(headView);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_league_data_round;
    }

    public void updateData(int seasonId) {
        mSeasonId = seasonId;
        // The type is sent with the season, so each of the five round pages requests its own data
        // set.
        mvpPresenter.getList(seasonId, mType);
    }

    public void refreshBottomData() {
        ((FootballLeagueActivity) getActivity()).updateBottom(mType, mStatisticBean);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getListDataSuccess(List<LeagueDataBean> beans, LeagueDataBean dataBean) {
        // The adapter is null if the callback comes before initData or the type matched no branch;
        // the bean is still cached below.
        if (mAdapter != null) {
            mAdapter.setNewData(beans);
        }
        mStatisticBean = dataBean;
        // Page 0 is shown first without a page-selection event, so the type 0 page pushes its
        // bottom data here instead of waiting for refreshBottomData.
        if (mType == 0) {
            ((FootballLeagueActivity) getActivity()).updateBottom(0, dataBean);
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
