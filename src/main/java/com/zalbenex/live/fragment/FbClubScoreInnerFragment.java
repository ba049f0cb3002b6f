/*
 * Shows a single list of score rows for one id. newInstance stores the id, initUI reads it back,
 * and initData attaches an empty adapter before asking the presenter for the rows. The rows arrive
 * in getDataSuccess, which replaces the adapter's contents.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballLeagueScoreAdapter;
import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.presenter.data.FbClubScoreInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbClubScoreInnerView;

import java.util.ArrayList;
import java.util.List;

public class FbClubScoreInnerFragment extends MvpFragment<FbClubScoreInnerPresenter> implements FbClubScoreInnerView {

    private RecyclerView recyclerview;

    private int mId;
    private FootballLeagueScoreAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_league_score_inner;
    }

    /**
     * The id is carried in the arguments bundle so that it can be read back in initUI.
     */
    public static FbClubScoreInnerFragment newInstance(int id) {
        FbClubScoreInnerFragment fragment = new FbClubScoreInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FbClubScoreInnerPresenter createPresenter() {
        return new FbClubScoreInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        mAdapter = new FootballLeagueScoreAdapter(R.layout.item_football_league_score, new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);

        // The adapter is attached before this request, so getDataSuccess always has an adapter to
        // fill.
        mvpPresenter.getList(mId);
    }

    @Override
    public void getDataSuccess(List<LeagueScoreBean> mList) {
        // setNewData replaces the rows rather than appending to them.
        mAdapter.setNewData(mList);
    }

    @Override
    public void getDataFail(String e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
