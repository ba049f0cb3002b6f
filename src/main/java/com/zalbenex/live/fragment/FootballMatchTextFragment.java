/*
 * Loads a match's text events once. initUI reads the match id, and initData sets up the list and
 * asks the presenter. getDataSuccess puts the events in the adapter and shows the empty view when
 * there are none. There is no refresh, so the list stays as first loaded.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballMatchTextAdapter;
import com.zalbenex.live.model.FootballEventBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.match.FootballMatchTextPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.FootballMatchTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The text commentary tab of a football match, newest line first; an empty note before kick-off.
 */
public class FootballMatchTextFragment extends MvpFragment<FootballMatchTextPresenter> implements FootballMatchTextView {

    private FootballMatchTextAdapter mAdapter;
    private int mId;

    public static FootballMatchTextFragment newInstance(int matchId) {
        FootballMatchTextFragment fragment = new FootballMatchTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_text;
    }

    @Override
    protected FootballMatchTextPresenter createPresenter() {
        return new FootballMatchTextPresenter(this);
    }

    @Override
    protected void initUI() {
        // Read here because initData, which runs after, uses it for the request.
        mId = getArguments().getInt("id");
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new FootballMatchTextAdapter(R.layout.item_football_match_text, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mvpPresenter.getList(mId);
    }

    @Override
    public void getDataSuccess(List<FootballEventBean> list) {
        // The list is handed over as given, null included; the empty view shows for both null and
        // an empty list.
        mAdapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
    }

    @Override
    public void getDataFail(String msg) {
    }
}
