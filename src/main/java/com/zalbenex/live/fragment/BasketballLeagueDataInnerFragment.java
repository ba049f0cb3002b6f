/*
 * Shows one ranking list for a single data type, 0 to 3, read from the "type" argument. initData
 * builds the list with a header chosen by type. For types 1 to 3, the header gets two sort toggles
 * that cycle mOrder and re-request through the presenter. updateData stores the season and
 * requests data for the current type and order. getListDataSuccess replaces the adapter's rows
 * with the result.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.BasketballLeagueDataInnerAdapter;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.presenter.data.BasketballLeagueDataInnerPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballLeagueDataTeamView;

import java.util.ArrayList;
import java.util.List;

public class BasketballLeagueDataInnerFragment extends MvpFragment<BasketballLeagueDataInnerPresenter> implements FootballLeagueDataTeamView {
    private RecyclerView recyclerview;
    /**
     * Holds the page index set by newInstance. initData branches on it to choose the header
     * layout.
     */
    private int mType;
    private int mSeasonId;
    private BasketballLeagueDataInnerAdapter mAdapter;
    /**
     * Encodes the sort: 0 and 1 are the first column, descending and ascending, and 2 and 3 are
     * the second column, descending and ascending. It starts at 0 because it is an int field. Type
     * 0 has no toggles, so it always requests with 0.
     */
    private int mOrder;

    @Override
    protected BasketballLeagueDataInnerPresenter createPresenter() {
        return new BasketballLeagueDataInnerPresenter(this);
    }

    public static BasketballLeagueDataInnerFragment newInstance(int type) {
        BasketballLeagueDataInnerFragment fragment = new BasketballLeagueDataInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_league_data_round;
    }

    @Override
    protected void initUI() {
        // getArguments is only non-null when the fragment was built through newInstance.
        mType = getArguments().getInt("type");
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        View head = null;
        if (mType == 0) {
            mAdapter = new BasketballLeagueDataInnerAdapter(R.layout.item_basketball_league_data_inner, new ArrayList<>(), mType);
            head = LayoutInflater.from(getContext()).inflate(R.layout.item_basketball_league_data_inner_head, null);
        } else if (mType == 1 || mType == 2 || mType == 3) {
            mAdapter = new BasketballLeagueDataInnerAdapter(R.layout.item_basketball_league_data_inner, new ArrayList<>(), mType);
            if (mType == 1) {
                head = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head2, null);
            } else if (mType == 2) {
                head = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head3, null);
            } else {
                head = LayoutInflater.from(getContext()).inflate(R.layout.item_football_league_data_team_head4, null);
            }
            ImageView iv_sort = head.findViewById(R.id.iv_sort);
            ImageView iv_sort2 = head.findViewById(R.id.iv_sort2);
            head.findViewById(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coming from the second column, the first tap resets to 0 (descending) and
                    // clears the second icon. After that, taps alternate 0 to 1 to 0, flipping the
                    // icon between descending and ascending.
                    if (mOrder == 2 || mOrder == 3) {
                        mOrder = 0;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_desc);
                        iv_sort2.setBackgroundResource(R.mipmap.icon_sort_none);
                    } else {
                        if (mOrder == 0) {
                            mOrder = 1;
                            iv_sort.setBackgroundResource(R.mipmap.icon_sort_asc);
                        } else {
                            mOrder = 0;
                            iv_sort.setBackgroundResource(R.mipmap.icon_sort_desc);
                        }
                    }
                    // Requests again with the stored season. Before any updateData call, that
                    // season is still 0.
                    mvpPresenter.getList(mSeasonId, mType, mOrder);
                }
            });
            head.findViewById(R.id.ll_sort2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the first toggle. Coming from the first column, the tap sets 2
                    // (descending) and clears the first icon. After that, taps alternate 2 to 3 to
                    // 2.
                    if (mOrder == 0 || mOrder == 1) {
                        mOrder = 2;
                        iv_sort.setBackgroundResource(R.mipmap.icon_sort_none);
                        iv_sort2.setBackgroundResource(R.mipmap.icon_sort_desc);
                    } else {
                        if (mOrder == 2) {
                            mOrder = 3;
                            iv_sort2.setBackgroundResource(R.mipmap.icon_sort_asc);
                        } else {
                            mOrder = 2;
                            iv_sort2.setBackgroundResource(R.mipmap.icon_sort_desc);
                        }
                    }
                    mvpPresenter.getList(mSeasonId, mType, mOrder);
                }
            });
        }

        // For a type outside 0 to 3, neither branch runs. No header is added and mAdapter stays
        // null.
        if (head != null) {
            // The header was inflated with a null parent, so it has no layout params of its own.
            // These set a 26dp height with 10dp margins at the start and end.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
            lp.setMarginStart(DpUtil.dp2px(10));
            lp.setMarginEnd(DpUtil.dp2px(10));
            head.setLayoutParams(lp);
            mAdapter.addHeaderView(head);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
    }


    public void updateData(int seasonId) {
        mSeasonId = seasonId;
        mvpPresenter.getList(mSeasonId, mType, mOrder);
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getListDataSuccess(List<LeagueDataBean> list) {
        // The null check covers the case where no adapter was built. setNewData replaces all rows
        // rather than appending.
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
