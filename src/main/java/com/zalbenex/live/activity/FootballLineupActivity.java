/*
 * Lists lineup entries: the type and id from the launching intent go to the presenter, and a
 * successful reply replaces the contents of a single-column list.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballLineupAdapter;
import com.zalbenex.live.model.ClubLineupBean;
import com.zalbenex.live.presenter.data.FootballLineupPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.data.FootballLineupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球阵容页面
 */
public class FootballLineupActivity extends MvpActivity<FootballLineupPresenter> implements FootballLineupView {

    /**
     * Both values come from intent extras, default to 0, and are passed unchanged to getData.
     */
    private int mType;
    private int mId;
    private RecyclerView recyclerview;
    private FootballLineupAdapter mAdapter;

    /**
     * The "type" and "id" extra keys must match the keys read in initView.
     */
    public static void forward(Context context, int type, int id) {
        Intent intent = new Intent(context, FootballLineupActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected FootballLineupPresenter createPresenter() {
        return new FootballLineupPresenter(this);
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        setTitleText(getString(R.string.match_lineup));
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty list, so the list view is attached before data arrives;
        // setNewData replaces that list on success.
        mAdapter = new FootballLineupAdapter(R.layout.item_football_lineup, new ArrayList<>());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);

        mvpPresenter.getData(mType, mId);
    }

    @Override
    public void getDataSuccess(List<ClubLineupBean> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_lineup;
    }
}
