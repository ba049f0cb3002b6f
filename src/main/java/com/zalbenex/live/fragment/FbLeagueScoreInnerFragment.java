/*
 * Shows a list of score rows for one id and type. newInstance stores both values, initUI reads
 * them back, and initData attaches an empty adapter before asking the presenter for the rows. The
 * rows arrive in getDataSuccess, which replaces the adapter's contents.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballLeagueScoreAdapter;
import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.presenter.data.FbLeagueScoreInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbLeagueScoreInnerView;

import java.util.ArrayList;
import java.util.List;

public class FbLeagueScoreInnerFragment extends MvpFragment<FbLeagueScoreInnerPresenter> implements FbLeagueScoreInnerView {

    private RecyclerView recyclerview;

    private int mId;
    private int mType;
    private FootballLeagueScoreAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_league_score_inner;
    }

    /**
     * The id and the type both go into the arguments bundle, so initUI can restore them.
     */
    public static FbLeagueScoreInnerFragment newInstance(int id, int type) {
        FbLeagueScoreInnerFragment fragment = new FbLeagueScoreInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FbLeagueScoreInnerPresenter createPresenter() {
        return new FbLeagueScoreInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mType = getArguments().getInt("type");

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        mAdapter = new FootballLeagueScoreAdapter(R.layout.item_football_league_score, new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);

        // The adapter is attached first, so the callback can fill it. Both values are passed
        // through to pick which list the presenter fetches.
        mvpPresenter.getList(mId, mType);
    }

    @Override
    public void getDataSuccess(List<LeagueScoreBean> mList) {
        // setNewData replaces the current rows instead of adding to them.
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
