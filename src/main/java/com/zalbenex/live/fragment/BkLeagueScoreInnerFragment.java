/*
 * Shows the standings rows for one id and type: initUI reads both arguments and finds the list,
 * initData attaches an empty adapter and asks the presenter for rows, and getDataSuccess swaps
 * them in. The failure and loading callbacks are empty, so a failed request leaves the list empty.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.BasketballLeagueScoreAdapter;
import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.presenter.data.BkLeagueScoreInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbLeagueScoreInnerView;

import java.util.ArrayList;
import java.util.List;

public class BkLeagueScoreInnerFragment extends MvpFragment<BkLeagueScoreInnerPresenter> implements FbLeagueScoreInnerView {
    private RecyclerView recyclerview;
    private BasketballLeagueScoreAdapter mAdapter;
    private int mId;
    private int mType;

    /**
     * The bundle keys "id" and "type" are the ones initUI reads back.
     */
    public static BkLeagueScoreInnerFragment newInstance(int id, int type) {
        BkLeagueScoreInnerFragment fragment = new BkLeagueScoreInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BkLeagueScoreInnerPresenter createPresenter() {
        return new BkLeagueScoreInnerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_league_score_inner;
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mType = getArguments().getInt("type");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        mAdapter = new BasketballLeagueScoreAdapter(R.layout.item_basketball_league_score, new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        // The request goes out after the adapter is attached, so the callback has an adapter to
        // fill.
        mvpPresenter.getList(mId, mType);
    }

    @Override
    public void getDataSuccess(List<LeagueScoreBean> beans) {
        // setNewData replaces any earlier rows rather than appending.
        mAdapter.setNewData(beans);
    }


    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }
}
