/*
 * Displays odds-index tables for one match and does not load data itself: the caller creates it,
 * lets initUI and initData build the layout for its type, and then pushes rows through the setData
 * overload for that type. TYPE_OUZHI gets two lists, a plain upper list and a lower one with a
 * header; other types get one list with a header.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.BkMatchIndexInnerAdapter2;
import com.zalbenex.live.adapter.FbMatchIndexInnerAdapter;
import com.zalbenex.live.model.BasketballIndexOneBean;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BkMatchIndexInnerFragment extends BaseFragment {
    /**
     * initData compares mType with TYPE_OUZHI. Changing these values changes which layout is
     * built.
     */
    public static final int TYPE_RANGQIU = 0;
    public static final int TYPE_OUZHI = 1;
    public static final int TYPE_DAXIAOQIU = 2;
    private RecyclerView recyclerview;
    /**
     * Created only for types other than TYPE_OUZHI.
     */
    private FbMatchIndexInnerAdapter mAdapter;
    private int mType;
    private RecyclerView rv_ouzhi;
    /**
     * Both created only for TYPE_OUZHI, with the same row layout; mAdapter2 also gets a header.
     */
    private BkMatchIndexInnerAdapter2 mAdapter2;
    private BkMatchIndexInnerAdapter2 mTopAdapter;


    /**
     * Argument order is type, then id; the id is stored in the bundle but initUI reads only the
     * type.
     */
    public static BkMatchIndexInnerFragment newInstance(int type, int id) {
        BkMatchIndexInnerFragment fragment = new BkMatchIndexInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initUI() {
        mType = getArguments().getInt("type");
        // Both lists are looked up for every type; the top one is hidden in the single-list case.
        rv_ouzhi = (RecyclerView) findViewById(R.id.rv_ouzhi);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

    }

    @Override
    protected void initData() {
        // TYPE_OUZHI shows an extra top list with separator lines and uses two adapters. Every other
        // type uses the single adapter with its own header.
        if (mType == TYPE_OUZHI) {
            findViewById(R.id.line_one).setVisibility(View.VISIBLE);
            findViewById(R.id.line_two).setVisibility(View.VISIBLE);
            rv_ouzhi.setVisibility(View.VISIBLE);
            mTopAdapter = new BkMatchIndexInnerAdapter2(R.layout.item_bk_match_index_inner2, new ArrayList<>());
            rv_ouzhi.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_ouzhi.setAdapter(mTopAdapter);

            mAdapter2 = new BkMatchIndexInnerAdapter2(R.layout.item_bk_match_index_inner2, new ArrayList<>());
            mAdapter2.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_bk_match_index_inner_head2, null));
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerview.setAdapter(mAdapter2);
        } else {
            // Hidden explicitly so the lines and the top list stay out of view whatever visibility
            // the layout itself gives them.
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
     * Valid only when mType is not TYPE_OUZHI and after initData has run; otherwise mAdapter is null.
     */
    public void setData(List<BasketballIndexOneBean> beans) {
        // Replaces the rows below the header.
        mAdapter.setNewData(beans);
    }

    /**
     * Valid only when mType is TYPE_OUZHI; for other types mTopAdapter and mAdapter2 are never created.
     */
    public void setData(List<BasketballIndexOneBean> beans, List<BasketballIndexOneBean> topBeans) {
        // topBeans fill the upper list and beans the lower one, so argument order is the reverse
        // of screen order.
        mTopAdapter.setNewData(topBeans);
        mAdapter2.setNewData(beans);
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with the football index page and must contain rv_ouzhi,
        // recyclerview, line_one and line_two, which are all looked up here.
        return R.layout.fragment_fb_match_index_inner;
    }
}
