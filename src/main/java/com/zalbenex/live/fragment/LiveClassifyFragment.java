/*
 * Lists one sport's live rooms and upcoming matches page by page, sending both refresh and
 * load-more to the presenter's getList. Tapping a row opens the anchor's room through
 * LiveDetailActivity. Tapping a row's child view asks the presenter to reserve that match, and
 * doReserveSuccess then flips the reservation flag on every matching row. mPage is shared between
 * the load-more listener and getDataSuccess.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.adapter.LiveClassifyAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveClassifyBean;
import com.zalbenex.live.presenter.live.LiveClassifyPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.live.LiveClassifyView;

import java.util.ArrayList;
import java.util.List;

/**
 * A live category (type 1 football, 2 basketball): the rooms live now, then the matches anchors
 * will cover, which can be reserved. A row opens the anchor's room.
 */
public class LiveClassifyFragment extends MvpFragment<LiveClassifyPresenter> implements LiveClassifyView {

    private SmartRefreshLayout smart_rl;
    private LiveClassifyAdapter mAdapter;
    /**
     * The sport from the "type" argument, passed unchanged to every getList call.
     */
    private int mType;
    /**
     * The page the next load-more asks for; a successful refresh sets it to 2.
     */
    private int mPage = 1;

    public static LiveClassifyFragment newInstance(int type) {
        LiveClassifyFragment fragment = new LiveClassifyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LiveClassifyPresenter createPresenter() {
        return new LiveClassifyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_live;
    }

    @Override
    protected void initUI() {
        mType = getArguments().getInt("type");
        smart_rl = findViewById(R.id.smart_rl);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LiveClassifyAdapter(R.layout.item_live_classify, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the row is read at tap time
                // rather than captured earlier.
                LiveClassifyBean item = mAdapter.getItem(position);
                LiveDetailActivity.forward(getContext(), item.getUid(), item.getType(), item.getMatch_id());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveClassifyBean item = mAdapter.getItem(position);
                // The row's type is shifted down by one before the reserve call, so a row of type
                // 1 is sent as 0 and type 2 as 1.
                mvpPresenter.doReserve(item.getMatch_id(), item.getType() - 1);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        smart_rl.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Argument order here is refresh flag, sport, page; a refresh always asks for page
                // 1.
                mvpPresenter.getList(true, mType, 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mvpPresenter.getList(false, mType, mPage);
            }
        });
        // First load when the page is set up.
        mvpPresenter.getList(true, mType, 1);
    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<LiveClassifyBean> data) {
        if (isRefresh) {
            smart_rl.finishRefresh();
            // After page 1 the next load-more asks for page 2.
            mPage = 2;
            mAdapter.setNewData(data);
        } else if (data != null && data.size() > 0) {
            // mPage rises only when rows arrive, so it always names the next unread page.
            mPage++;
            smart_rl.finishLoadMore();
            mAdapter.addData(data);
        } else {
            // An empty or null page ends the footer with no more data.
            smart_rl.finishLoadMoreWithNoMoreData();
        }
    }

    /** Several rows can show the same match: each of them changes. */
    @Override
    public void doReserveSuccess(int id) {
        // Only rows of this match that are not live (is_live 0) change. Rooms live now keep their
        // flag.
        for (LiveClassifyBean item : mAdapter.getData()) {
            if (item.getMatch_id() == id && item.getIs_live() == 0) {
                // 1 - x toggles between 0 and 1: a 0 becomes 1 and a 1 becomes 0.
                item.setIs_reserve(1 - item.getIs_reserve());
            }
        }
        // Several rows may have changed, so the whole list is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // Both the header and the footer are ended because either request may have failed.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
