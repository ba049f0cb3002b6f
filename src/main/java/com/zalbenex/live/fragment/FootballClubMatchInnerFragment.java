/*
 * Lists one club's matches for one season under a fixed header row. initUI reads the club id and
 * season id from the arguments. initData sets up a pull-to-refresh layout without load-more and
 * starts a refresh, which calls the presenter with both ids. getListDataSuccess replaces the rows,
 * toggles the empty view and passes the season statistics to the hosting ClubDetailActivity. A
 * tapped match opens its detail screen by its source id.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.adapter.FootballClubMatchAdapter;
import com.zalbenex.live.model.ClubMatchStatisticBean;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.presenter.data.FootballClubMatchInnerPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubMatchInnerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A football club's matches in one competition season; the season's statistics go to the club
 * page's bottom bar.
 */
public class FootballClubMatchInnerFragment extends MvpFragment<FootballClubMatchInnerPresenter> implements FootballClubMatchInnerView {

    /**
     * Club id and season id, read once from the arguments in initUI and reused by every refresh.
     */
    private int mId;
    private String mSeasonId;
    private FootballClubMatchAdapter mAdapter;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;

    public static FootballClubMatchInnerFragment newInstance(int id, String seasonId) {
        FootballClubMatchInnerFragment fragment = new FootballClubMatchInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("seasonId", seasonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_match_inner;
    }

    @Override
    protected FootballClubMatchInnerPresenter createPresenter() {
        return new FootballClubMatchInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mSeasonId = getArguments().getString("seasonId");
        smart_rl = findViewById(R.id.smart_rl);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(header);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // No paging here: every refresh reloads the whole list for the season.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getList(mId, mSeasonId);
            }
        });
        mAdapter = new FootballClubMatchAdapter(R.layout.item_football_league_match, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FootballMatchDetailActivity.forward(getContext(), mAdapter.getItem(position).getSourceid());
            }
        });
        // Inflated with no parent, so the view has no layout params of its own. The ones set below
        // give it full width, 26dp height and 10dp side margins.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_match_head, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
        params.setMarginStart(DpUtil.dp2px(10));
        params.setMarginEnd(DpUtil.dp2px(10));
        headView.setLayoutParams(params);
        // The header stays above the rows when setNewData later replaces them.
        mAdapter.addHeaderView(headView);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        // autoRefresh plays the header animation and fires onRefresh, which makes the first
        // request.
        smart_rl.autoRefresh();
    }

    @Override
    public void getListDataSuccess(List<LeagueMatchBean> list, ClubMatchStatisticBean statistic) {
        smart_rl.finishRefresh();
        // A null list is treated as no matches: the empty view shows and the adapter is cleared.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
        // After the rows are set, the statistics go to the host activity. The host must be a
        // ClubDetailActivity or the cast that follows throws ClassCastException, and statistic is
        // passed on as received, null included.
        mAdapter.setNewData(list);
        ((ClubDetailActivity) getActivity()).setBottomData(statistic);
    }

    @Override
    public void getDataSuccess(List<LeagueRoundBean> list) {
    }

    @Override
    public void getDataFail(String msg) {
        // finishRefresh(false) ends the spinner and marks the refresh as failed. Rows already
        // shown stay, and the empty view appears only when there were none.
        smart_rl.finishRefresh(false);
        if (mAdapter.getData().isEmpty()) {
            showEmptyView();
        }
    }
}
