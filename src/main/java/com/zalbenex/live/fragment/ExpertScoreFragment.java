/*
 * Shows a single, unpaged table of records. initUI builds the list with an empty adapter, and
 * initData asks the presenter once for expert "id". getDataSuccess swaps in the rows and shows the
 * empty view when none arrive. There is no refresh, so the table stays as first loaded.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ExpertScoreAdapter;
import com.zalbenex.live.model.ExpertScoreBean;
import com.zalbenex.live.presenter.expert.ExpertScorePresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.expert.ExpertScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * The record tab of an expert's page: plans, hits and hit rate per league.
 */
public class ExpertScoreFragment extends MvpFragment<ExpertScorePresenter> implements ExpertScoreView {

    private ExpertScoreAdapter mAdapter;

    public static ExpertScoreFragment newInstance(int id) {
        ExpertScoreFragment fragment = new ExpertScoreFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ExpertScorePresenter createPresenter() {
        return new ExpertScorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert_score;
    }

    @Override
    protected void initUI() {
        // Made in initUI so that getDataSuccess, which needs it, can run as soon as the request
        // from initData returns.
        mAdapter = new ExpertScoreAdapter(R.layout.item_expert_score, new ArrayList<ExpertScoreBean>());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mvpPresenter.getList(getArguments().getInt("id"));
    }

    @Override
    public void getDataSuccess(List<ExpertScoreBean> list) {
        // A null list becomes an empty one, so the adapter always holds a list and the emptiness
        // check below works.
        mAdapter.setNewData(list != null ? list : new ArrayList<ExpertScoreBean>());
        if (mAdapter.getData().isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void getDataFail(String msg) {
    }
}
