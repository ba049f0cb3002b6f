/*
 * Shows the live streams for one football match as a two-column grid that can be refreshed and
 * loaded page by page. initData sets up the refresh header and footer, the adapter and its click
 * handler, then asks the presenter for page 1. The presenter's results come back to
 * getDataSuccess(boolean, List), which either replaces the list or appends to it, keeps the next
 * page number in mPage, and stops the refresh layout's animation.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.adapter.LiveRecommendAdapter;
import com.zalbenex.live.adapter.decoration.GridDividerItemDecoration;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.presenter.match.FootballMatchLivePresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.FootballMatchLiveView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FootballMatchLiveFragment extends MvpFragment<FootballMatchLivePresenter> implements FootballMatchLiveView, View.OnClickListener {

    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerView;
    private LiveRecommendAdapter mLiveAdapter;
    /**
     * Next page for load-more. A refresh sets it to 2, and each load-more reply adds 1 to it.
     */
    private int mPage = 1;
    private int mId;

    public static FootballMatchLiveFragment newInstance(int id) {
        FootballMatchLiveFragment fragment = new FootballMatchLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_live;
    }

    @Override
    protected FootballMatchLivePresenter createPresenter() {
        return new FootballMatchLivePresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        smart_rl = rootView.findViewById(R.id.smart_rl);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.c_E9736A));
        smart_rl.setRefreshHeader(materialHeader);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the current mPage. The presenter's second argument is always
                // 0 in this file.
                mvpPresenter.getList(false, 0, mPage,mId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1, whatever mPage holds.
                mvpPresenter.getList(true, 0, 1,mId);
            }
        });
        mLiveAdapter = new LiveRecommendAdapter(R.layout.item_live_recommend, new ArrayList<>());
        mLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the stream detail screen with the tapped item's uid, type and match id.
                LiveDetailActivity.forward(getContext(),mLiveAdapter.getItem(position).getUid(),mLiveAdapter.getItem(position).getType(),mLiveAdapter.getItem(position).getMatch_id());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(getContext(), 10, 2));
        recyclerView.setAdapter(mLiveAdapter);
        // The first load is sent as a refresh, so its reply replaces the list and sets mPage to 2.
        mvpPresenter.getList(true, 0, 1,mId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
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

    @Override
    public void getDataSuccess(boolean isRefresh, List<LiveBean> list) {
        // After a refresh that returns a null list, the old items stay on screen, but mPage is
        // still set to 2.
        if (isRefresh) {
            smart_rl.finishRefresh();
            mPage = 2;
            if (list != null) {
                mLiveAdapter.setNewData(list);
            }
        } else {
            // mPage goes up even when the page comes back empty. For example, load-more asks for
            // page 2, gets nothing, shows the no-more-data footer, and mPage becomes 3.
            mPage++;
            if (list != null && list.size() > 0) {
                smart_rl.finishLoadMore();
                mLiveAdapter.addData(list);
            } else {
                smart_rl.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Both the refresh and the load-more animations are stopped, because the failure callback
        // does not say which request failed.
        smart_rl.finishRefresh();
        smart_rl.finishLoadMore();
    }
}
