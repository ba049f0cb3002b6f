/*
 * Loads the commentary events of one basketball match once, during view setup, and shows them in a
 * single-column list, or an empty note when there are none. The match id comes from the arguments
 * set by newInstance; initUI reads it before initData asks the presenter for the list. The answer
 * arrives in getDataSuccess, which picks between the list and the empty note.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.BasketballMatchTextAdapter;
import com.zalbenex.live.model.BasketballEventBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.match.BasketballMatchTextPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.BasketballMatchTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The text commentary tab of a basketball match, newest line first; an empty note before tip-off.
 */
public class BasketballMatchTextFragment extends MvpFragment<BasketballMatchTextPresenter> implements BasketballMatchTextView {

    private BasketballMatchTextAdapter mAdapter;
    private int mId;

    public static BasketballMatchTextFragment newInstance(int id) {
        BasketballMatchTextFragment fragment = new BasketballMatchTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the football text layout; initData also uses the football item layout with this
        // sport's adapter.
        return R.layout.fragment_football_match_text;
    }

    @Override
    protected BasketballMatchTextPresenter createPresenter() {
        return new BasketballMatchTextPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
    }

    @Override
    protected void initData() {
        // Set before any data arrives, so that a later showEmptyView shows this text.
        setEmptyText(getString(R.string.basketball_match_text_empty));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new BasketballMatchTextAdapter(R.layout.item_football_match_text, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // A single request with no paging and no refresh; this class never reloads the list.
        mvpPresenter.getList(mId);
    }

    @Override
    public void getDataSuccess(List<BasketballEventBean> list) {
        // Replaces the whole list; when the answer is null or empty, the empty note is shown
        // instead.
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
