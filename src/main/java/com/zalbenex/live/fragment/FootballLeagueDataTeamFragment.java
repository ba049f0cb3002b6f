/*
 * Shows one team-mode statistics list whose header carries sort controls. The type picks the row
 * layout, the header and how many columns can be sorted. Each header tap updates mOrder, sets the
 * arrow icons and requests the list again with season, type and order. updateData reuses the
 * current mOrder, so a chosen sort stays in effect when the season changes.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballLeagueDataTeamAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.presenter.data.FootballLeagueDataTeamPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballLeagueDataTeamView;

import java.util.ArrayList;
import java.util.List;

public class FootballLeagueDataTeamFragment extends MvpFragment<FootballLeagueDataTeamPresenter> implements FootballLeagueDataTeamView {
    private int mType;
    private RecyclerView recyclerview;
    private FootballLeagueDataTeamAdapter mAdapter;
    private int mSeasonId;
    /**
     * The sort code starts at 0. Codes 0 and 1 belong to the first sort column (ll_sort) and codes
     * 2 and 3 to the second (ll_sort2); 0 and 2 show the descending icon, 1 and 3 the ascending
     * one.
     */
    private int mOrder;


    public static FootballLeagueDataTeamFragment newInstance(int type) {
        FootballLeagueDataTeamFragment frag = new FootballLeagueDataTeamFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected FootballLeagueDataTeamPresenter createPresenter() {
        return new FootballLeagueDataTeamPresenter(this);
    }

    @Override
    protected void initUI() {
        mType = getArguments().getInt("type");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        View headView = null;
        if (mType == 0) {
            mAdapter = new FootballLeagueDataTeamAdapter(R.layout.item_football_league_data_team, new ArrayList<>(), mType);
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head, null);
            // Each header layout must contain the sort views looked up here, or the listener setup
            // fails with a null view.
            ImageView iv_sort = headView.findViewById(R.id.iv_sort);
            headView.findViewById(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a single sort column, taps toggle 0 to 1 to 0 and flip the icon each
                    // time.
                    if (mOrder == 0) {
                        mOrder = 1;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_asc);
                    } else {
                        mOrder = 0;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_desc);
                    }
                    mvpPresenter.getList(mSeasonId, mType, mOrder);
                }
            });
        } else if (mType == 1 || mType == 2 || mType == 3 || mType == 6) {
            mAdapter = new FootballLeagueDataTeamAdapter(R.layout.item_football_league_data_team, new ArrayList<>(), mType);
            if (mType == 1) {
                headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head2, null);
            } else if (mType == 2) {
                headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head3, null);
            } else if (mType == 3) {
                headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head4, null);
            } else {
                headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head6, null);
            }
            ImageView iv_sort = headView.findViewById(R.id.iv_sort);
            ImageView iv_sort2 = headView.findViewById(R.id.iv_sort2);
            headView.findViewById(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the first column while the second is active resets to 0 with the
                    // descending icon and blanks the second icon; after that, taps toggle 0 and 1.
                    // For example, order 3, then tap, gives 0, and a second tap gives 1.
                    if (mOrder == 2 || mOrder == 3) {
                        mOrder = 0;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_desc);
                        iv_sort2.setBackgroundResource(R.mipmap.icon_sort_none);
                    }else if (mOrder == 0) {
                        mOrder = 1;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_asc);
                    } else {
                        mOrder = 0;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_desc);
                    }
                    mvpPresenter.getList(mSeasonId, mType, mOrder);
                }
            });
            headView.findViewById(R.id.ll_sort2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving from the first column to the second starts it at 2 with the
                    // descending icon and blanks the first icon. Later taps toggle 2 and 3, e.g. 1
                    // → 2 → 3 → 2.
                    if (mOrder == 0 || mOrder == 1) {
                        mOrder = 2;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_none);
                        iv_sort2.setBackgroundResource(R.mipmap.icon_sort_desc);
                    } else if (mOrder == 2) {
                        mOrder = 3;
                        iv_sort2.setBackgroundResource(R.mipmap.icon_sort_asc);
                    } else {
                        mOrder = 2;
                        iv_sort2.setBackgroundResource(R.mipmap.icon_sort_desc);
                    }
                    mvpPresenter.getList(mSeasonId, mType, mOrder);
                }
            });
        } else if (mType == 5) {
            // Type 5 has its own row layout and one sort column, handled like type 0.
            mAdapter = new FootballLeagueDataTeamAdapter(R.layout.item_football_league_data_team2, new ArrayList<>(), mType);
            headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head5, null);
            ImageView iv_sort = headView.findViewById(R.id.iv_sort);
            headView.findViewById(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOrder == 0) {
                        mOrder = 1;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_asc);
                    } else {
                        mOrder = 0;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_desc);
                    }
                    mvpPresenter.getList(mSeasonId, mType, mOrder);
                }
            });
        }
        if (headView != null) {
            // The header row is 26dp tall with 10dp side margins, the same as on the round pages.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
            layoutParams.setMarginStart(DpUtil.dp2px(10));
            layoutParams.setMarginEnd(DpUtil.dp2px(10));
            headView.setLayoutParams(layoutParams);
            mAdapter.addHeaderView(headView);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_league_data_round;
    }

    public void updateData(int seasonId) {
        mSeasonId = seasonId;
        // The current sort code is sent along, so a season change keeps the sort the user picked.
        mvpPresenter.getList(seasonId, mType, mOrder);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void getListDataSuccess(List<LeagueDataBean> beans) {
        // The adapter is null if the callback comes before initData or the type matched no branch.
        if (mAdapter != null) {
            mAdapter.setNewData(beans);
        }
    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    @Override
    public void getDataFail(String msg) {

    }
}
