/*
 * Shows a player's technique figures for one season: a starting count, a rate shown as a
 * percentage, and a list of rows below. initData attaches the adapter and then makes one presenter
 * request with the player id and season id. The result arrives in getDataSuccess, which fills the
 * two text views and replaces the list rows. The fragment has no refresh or paging, and a failure
 * leaves the views as they are.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FbPlayerTechniqueAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.PlayerTechniqueBean;
import com.zalbenex.live.model.PlayerTechniqueFirstBean;
import com.zalbenex.live.presenter.data.FbPlayerTechniqueInnerPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FbPlayerTechniqueInnerView;

import java.util.ArrayList;
import java.util.List;

public class FbPlayerTechniqueInnerFragment extends MvpFragment<FbPlayerTechniqueInnerPresenter> implements FbPlayerTechniqueInnerView {
    public static FbPlayerTechniqueInnerFragment newInstance(int id, int seasonId) {
        FbPlayerTechniqueInnerFragment fragment = new FbPlayerTechniqueInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("seasonId", seasonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FbPlayerTechniqueInnerPresenter createPresenter() {
        return new FbPlayerTechniqueInnerPresenter(this);
    }

    /**
     * The ids come from the argument Bundle set by newInstance and are used only for the single
     * request in initData.
     */
    private int mId, mSeasonId;
    private TextView tv_starting_count, tv_win_rate;
    private RecyclerView recyclerview;
    private FbPlayerTechniqueAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_player_technique_inner;
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mSeasonId = getArguments().getInt("seasonId");
        tv_starting_count = findViewById(R.id.tv_starting_count);
        tv_win_rate = findViewById(R.id.tv_win_rate);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        mAdapter = new FbPlayerTechniqueAdapter(R.layout.item_fb_player_technique, new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        // The request is made after the adapter is attached, so getDataSuccess always has an
        // adapter to fill.
        mvpPresenter.getData(mId, mSeasonId);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getDataSuccess(PlayerTechniqueFirstBean firstBean, List<PlayerTechniqueBean> list) {
        // When firstBean is null, the two summary texts keep their layout values, but the list
        // below is still updated.
        if (firstBean != null) {
            tv_starting_count.setText(String.valueOf(firstBean.getFirst()));
            // A percent sign is added to the rate, so a getFirst_rate() of 55 is shown as "55%".
            tv_win_rate.setText(firstBean.getFirst_rate() + "%");
        }
        // setNewData replaces all rows with this reply, whether or not firstBean was present.
        mAdapter.setNewData(list);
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
