/*
 * Shows one tab of match index tables in one of two layouts, chosen by the "type" argument.
 * TYPE_OUZHI gives a top list plus a main list with a header, both built with
 * FbMatchIndexInnerAdapter2. Every other type gives a single list with a header, built with
 * FbMatchIndexInnerAdapter. initUI reads the type and finds the views, and initData builds the
 * adapters once. After that, the host must push rows through the setData overload that matches the
 * type.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FbMatchIndexInnerAdapter;
import com.zalbenex.live.adapter.FbMatchIndexInnerAdapter2;
import com.zalbenex.live.model.BasketballIndexOneBean;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FbMatchIndexInnerFragment extends BaseFragment {

    /**
     * Only TYPE_OUZHI is tested in initData, so TYPE_RANGQIU, TYPE_DAXIAOQIU and any other value
     * all take the single-list branch.
     */
    public static final int TYPE_OUZHI = 1;
    public static final int TYPE_RANGQIU = 0;
    public static final int TYPE_DAXIAOQIU = 2;

    /**
     * The values are stored in the fragment's argument Bundle, so they are kept when the system
     * re-creates the fragment; initUI reads "type" back from there.
     */
    public static FbMatchIndexInnerFragment newInstance(int type, int id) {
        FbMatchIndexInnerFragment fragment = new FbMatchIndexInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * rv_ouzhi is filled only in the TYPE_OUZHI layout and hidden otherwise; recyclerview is used
     * in both layouts.
     */
    private RecyclerView rv_ouzhi, recyclerview;

    private int mType;
    /**
     * Each adapter exists only for one layout. mAdapter is created in the single-list branch,
     * while mTopAdapter and mAdapter2 are created in the TYPE_OUZHI branch; the others stay null.
     */
    private FbMatchIndexInnerAdapter mAdapter;
    private FbMatchIndexInnerAdapter2 mTopAdapter, mAdapter2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fb_match_index_inner;
    }

    @Override
    protected void initUI() {
        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance.
        mType = getArguments().getInt("type");
        rv_ouzhi = findViewById(R.id.rv_ouzhi);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        if (mType == TYPE_OUZHI) {
            findViewById(R.id.line_one).setVisibility(View.VISIBLE);
            findViewById(R.id.line_two).setVisibility(View.VISIBLE);
            rv_ouzhi.setVisibility(View.VISIBLE);
            mTopAdapter = new FbMatchIndexInnerAdapter2(R.layout.item_fb_match_index_inner2, new ArrayList<>());
            rv_ouzhi.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_ouzhi.setAdapter(mTopAdapter);

            mAdapter2 = new FbMatchIndexInnerAdapter2(R.layout.item_fb_match_index_inner2, new ArrayList<>());
            // The header is added to the adapter before any rows, so it stays above the rows that
            // setData replaces later.
            mAdapter2.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_fb_match_index_inner_head2, null));
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerview.setAdapter(mAdapter2);
        } else {
            // The line_one and line_two views and the top list are hidden, which leaves only
            // recyclerview on screen in this layout.
            findViewById(R.id.line_one).setVisibility(View.GONE);
            findViewById(R.id.line_two).setVisibility(View.GONE);
            rv_ouzhi.setVisibility(View.GONE);
            mAdapter = new FbMatchIndexInnerAdapter(R.layout.item_fb_match_index_inner, new ArrayList<>());
            mAdapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_fb_match_index_inner_head, null));
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerview.setAdapter(mAdapter);
        }
    }

    /**
     * Single-list overload, valid only for types other than TYPE_OUZHI and only after initData has
     * created mAdapter. It replaces the shown rows rather than appending to them.
     */
    public void setData(List<BasketballIndexOneBean> list) {
        mAdapter.setNewData(list);
    }

    /**
     * TYPE_OUZHI overload: topList fills the upper list and list fills the lower list with its
     * header. Both sets of rows are replaced, not appended.
     */
    public void setData(List<BasketballIndexOneBean> list, List<BasketballIndexOneBean> topList) {
        mTopAdapter.setNewData(topList);
        mAdapter2.setNewData(list);
    }
}
