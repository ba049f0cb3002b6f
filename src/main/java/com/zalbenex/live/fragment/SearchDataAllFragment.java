/*
 * Shows search results for one query in three stacked lists of leagues, teams and players. The
 * query arrives through the fragment arguments and is read in initUI; initData then builds the
 * three adapters and asks the presenter for results. One getDataSuccess response fills all three
 * lists. Tapping a row opens the matching detail screen, and the three "more" links ask the host
 * activity to switch to a single-category page.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballLeagueActivity;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.activity.FootballLeagueActivity;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.activity.SearchDataDetailActivity;
import com.zalbenex.live.adapter.SearchDataLeagueAdapter;
import com.zalbenex.live.adapter.SearchDataPlayerAdapter;
import com.zalbenex.live.adapter.SearchDataTeamAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.SearchDataBean;
import com.zalbenex.live.presenter.data.SearchDataAllPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.SearchDataAllView;

import java.util.ArrayList;
import java.util.List;

public class SearchDataAllFragment extends MvpFragment<SearchDataAllPresenter> implements SearchDataAllView, View.OnClickListener {

    private RecyclerView rv_league;
    private RecyclerView rv_team;
    private RecyclerView rv_player;
    /**
     * Current search text, set from the arguments in initUI and replaced by updateData.
     */
    private String mContent;

    private SearchDataLeagueAdapter mLeagueAdapter;
    private SearchDataTeamAdapter mTeamAdapter;
    private SearchDataPlayerAdapter mPlayerAdapter;

    /**
     * Stores the search text in the arguments under the key "content", which initUI reads back.
     * Because it travels as an argument, the text survives when the system recreates the fragment.
     */
    public static SearchDataAllFragment newInstance(String content) {
        SearchDataAllFragment fragment = new SearchDataAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SearchDataAllPresenter createPresenter() {
        return new SearchDataAllPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_data_all;
    }

    @Override
    public void initUI() {
        // Assumes the fragment was created through newInstance, so the arguments are present.
        mContent = getArguments().getString("content");
        rv_league = (RecyclerView) findViewById(R.id.rv_league);
        rv_team = (RecyclerView) findViewById(R.id.rv_team);
        rv_player = (RecyclerView) findViewById(R.id.rv_player);
        findViewById(R.id.tv_more_league).setOnClickListener(this);
        findViewById(R.id.tv_more_team).setOnClickListener(this);
        findViewById(R.id.tv_more_player).setOnClickListener(this);
    }

    @Override
    public void initData() {
        //联赛
        mLeagueAdapter = new SearchDataLeagueAdapter(R.layout.item_search_data_league, new ArrayList<>());
        mLeagueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 opens the football league screen; every other value opens the basketball
                // one.
                if (mLeagueAdapter.getItem(position).getType() == 0) {
                    FootballLeagueActivity.forward(getContext(), mLeagueAdapter.getItem(position).getSourceid());
                }else {
                    BasketballLeagueActivity.forward(getContext(), mLeagueAdapter.getItem(position).getSourceid());
                }
            }
        });
        rv_league.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_league.setAdapter(mLeagueAdapter);

        //球队
        mTeamAdapter = new SearchDataTeamAdapter(R.layout.item_search_data_team, new ArrayList<>());
        mTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Team and player rows pass the row's type and source id unchanged to their detail
                // screens.
                ClubDetailActivity.forward(getContext(), mTeamAdapter.getItem(position).getType(), mTeamAdapter.getItem(position).getSourceid());
            }
        });
        rv_team.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_team.setAdapter(mTeamAdapter);
        //球员
        mPlayerAdapter = new SearchDataPlayerAdapter(R.layout.item_search_data_player, new ArrayList<>());
        mPlayerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayerDetailActivity.forward(getContext(), mPlayerAdapter.getItem(position).getType(), mPlayerAdapter.getItem(position).getSourceid());
            }
        });
        rv_player.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_player.setAdapter(mPlayerAdapter);

        // The first query runs only after all three adapters exist, because getDataSuccess writes
        // into them.
        mvpPresenter.getList(true, mContent);
    }

    /**
     * Ignores null or empty text and keeps the current results. A non-empty term is always stored,
     * but it is requested only when a presenter exists.
     */
    public void updateData(String content) {
        if (!TextUtils.isEmpty(content)) {
            mContent = content;
            if (mvpPresenter != null) {
                mvpPresenter.getList(true, mContent);
            }
        }
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataSuccess(boolean isRefresh, List<SearchDataBean> leagueList, List<SearchDataBean> teamList, List<SearchDataBean> playerList) {
        if (leagueList != null) {
            mLeagueAdapter.setNewData(leagueList);
        }
        if (teamList != null) {
            mTeamAdapter.setNewData(teamList);
        }
        if (playerList != null) {
            mPlayerAdapter.setNewData(playerList);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Each link passes a fixed page number to the host: 1 for league, 2 for team and 3 for
        // player. The cast assumes the host is SearchDataDetailActivity and throws
        // ClassCastException otherwise.
        switch (v.getId()) {
            case R.id.tv_more_league:
                ((SearchDataDetailActivity)getActivity()).switchPage(1);
                break;
            case R.id.tv_more_team:
                ((SearchDataDetailActivity)getActivity()).switchPage(2);
                break;
            case R.id.tv_more_player:
                ((SearchDataDetailActivity)getActivity()).switchPage(3);
                break;
        }
    }
}
