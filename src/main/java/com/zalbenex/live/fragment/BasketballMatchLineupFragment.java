/*
 * Shows one basketball match's lineup: both teams' logos and names, their coaches, each starting
 * five laid out in rows, and the substitutes paired side by side in a bench list. initUI reads the
 * match id from the arguments and binds the views. initData then sets up an empty bench list and
 * asks the presenter for the lineup, and the presenter answers through getDataSuccess. setData is
 * a separate entry point fed a match detail bean; it only writes to views bound in initUI.
 * getDataSuccess picks each coach's name field by a stored language setting, turns the first five
 * starters of each side into three RecyclerView rows, and merges home and away substitutes by
 * index into shared bench rows.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.BasketballMatchBenchLineupAdapter;
import com.zalbenex.live.adapter.BasketballMatchLineupInnerAdapter;
import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.model.BasketballLineupBean;
import com.zalbenex.live.model.BasketballLineupBenchBean;
import com.zalbenex.live.presenter.match.BasketballMatchLineupPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.SpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.BasketballMatchLineupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the view its presenter calls back: getDataSuccess receives the loaded lineup, while
 * getDataFail, showLoading and hideLoading have empty bodies.
 */
public class BasketballMatchLineupFragment extends MvpFragment<BasketballMatchLineupPresenter>
        implements BasketballMatchLineupView, View.OnClickListener {

    /**
     * Match id taken from the "id" argument in initUI and later passed to the presenter's
     * getLineup in initData.
     */
    private int mId;
    private TextView tv_home_coach;
    private TextView tv_away_coach;
    private TextView tv_home_formation;
    private TextView tv_away_formation;
    /**
     * Containers that receive the home starter rows (ll_red) and the away starter rows (ll_blue);
     * getDataSuccess appends new row views to them on every call.
     */
    private LinearLayout ll_red;
    private LinearLayout ll_blue;
    private ImageView iv_home_logo;
    private ImageView iv_away_logo;
    private TextView tv_home_name;
    private TextView tv_away_name;
    /**
     * Starts with an empty list in initData, and getDataSuccess swaps in the whole merged bench
     * list with setNewData.
     */
    private BasketballMatchBenchLineupAdapter mBenchAdapter;
    private RecyclerView rv_bench;

    public BasketballMatchLineupFragment() {
    }

    /**
     * Stores the id under the key "id", which initUI reads back; a fragment built only through the
     * no-argument constructor has no arguments, so getArguments() returns null and initUI would
     * fail at its first line.
     */
    public static BasketballMatchLineupFragment newInstance(int id) {
        BasketballMatchLineupFragment fragment = new BasketballMatchLineupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasketballMatchLineupPresenter createPresenter() {
        return new BasketballMatchLineupPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_match_lineup;
    }

    @Override
    protected void initUI() {
        // initData passes mId to the presenter, so this value has to be read before that request
        // is sent.
        mId = getArguments().getInt("id");
        tv_home_coach = (TextView) rootView.findViewById(R.id.tv_home_coach);
        tv_away_coach = (TextView) rootView.findViewById(R.id.tv_away_coach);

        tv_home_formation = (TextView) rootView.findViewById(R.id.tv_home_formation);
        tv_away_formation = (TextView) rootView.findViewById(R.id.tv_away_formation);

        ll_red = (LinearLayout) rootView.findViewById(R.id.ll_red);
        ll_blue = (LinearLayout) rootView.findViewById(R.id.ll_blue);

        iv_home_logo = (ImageView) rootView.findViewById(R.id.iv_home_logo);
        iv_away_logo = (ImageView) rootView.findViewById(R.id.iv_away_logo);

        tv_home_name = (TextView) rootView.findViewById(R.id.tv_home_name);
        tv_away_name = (TextView) rootView.findViewById(R.id.tv_away_name);

        rv_bench = (RecyclerView) rootView.findViewById(R.id.rv_bench);
    }

    @Override
    protected void initData() {
        mBenchAdapter = new BasketballMatchBenchLineupAdapter(R.layout.item_football_match_bench_lineup, new ArrayList<>());
        // A vertical list that shows one bench row per entry, each entry holding up to one home
        // and one away substitute.
        rv_bench.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_bench.setAdapter(mBenchAdapter);

        // Requires rv_bench and the other views from initUI to be bound, because the response is
        // written straight into them by getDataSuccess.
        mvpPresenter.getLineup(mId);
    }

    /**
     * A null bean changes nothing. Both logos are loaded even when the names are empty, and an
     * empty name clears only the name text, leaving the formation text as it was.
     */
    public void setData(BasketballDetailBean basketballDetailBean) {
        if (basketballDetailBean == null) {
            return;
        }
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getHome_team_logo(), iv_home_logo);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getAway_team_logo(), iv_away_logo);
        if (!TextUtils.isEmpty(basketballDetailBean.getHome_team_name())) {
            tv_home_name.setText(basketballDetailBean.getHome_team_name());
            tv_home_formation.setText(basketballDetailBean.getHome_team_name());
        } else {
            tv_home_name.setText("");
        }

        if (!TextUtils.isEmpty(basketballDetailBean.getAway_team_name())) {
            tv_away_name.setText(basketballDetailBean.getAway_team_name());
            tv_away_formation.setText(basketballDetailBean.getAway_team_name());
        } else {
            tv_away_name.setText("");
        }
    }

    @Override
    public void getDataSuccess(BasketballLineupBean lineupBean) {
        if (lineupBean == null) {
            return;
        }

        // A stored value of "1" selects getName_zht, "2" selects getName_en, and any other value,
        // a missing one included, selects getName_zh. In every branch a null manager leaves that
        // coach's text untouched, and an empty name shows the fixed label prefix with nothing
        // after it.
        if ("1".equals(SpUtil.getInstance().getStringValue("footballLanguage"))) {
            if (lineupBean.getHome_manager() != null) {
                if (!TextUtils.isEmpty(lineupBean.getHome_manager().getName_zht())) {
                    tv_home_coach.setText("主教练：" + lineupBean.getHome_manager().getName_zht());
                } else {
                    tv_home_coach.setText("主教练：");
                }
            }
            if (lineupBean.getAway_manager() != null) {
                if (!TextUtils.isEmpty(lineupBean.getAway_manager().getName_zht())) {
                    tv_away_coach.setText("主教练：" + lineupBean.getAway_manager().getName_zht());
                } else {
                    tv_away_coach.setText("主教练：");
                }
            }
        } else if ("2".equals(SpUtil.getInstance().getStringValue("footballLanguage"))) {
            if (lineupBean.getHome_manager() != null) {
                if (!TextUtils.isEmpty(lineupBean.getHome_manager().getName_en())) {
                    tv_home_coach.setText("主教练：" + lineupBean.getHome_manager().getName_en());
                } else {
                    tv_home_coach.setText("主教练：");
                }
            }
            if (lineupBean.getAway_manager() != null) {
                if (!TextUtils.isEmpty(lineupBean.getAway_manager().getName_en())) {
                    tv_away_coach.setText("主教练：" + lineupBean.getAway_manager().getName_en());
                } else {
                    tv_away_coach.setText("主教练：");
                }
            }
        } else {
            if (lineupBean.getHome_manager() != null) {
                if (!TextUtils.isEmpty(lineupBean.getHome_manager().getName_zh())) {
                    tv_home_coach.setText("主教练：" + lineupBean.getHome_manager().getName_zh());
                } else {
                    tv_home_coach.setText("主教练：");
                }
            }
            if (lineupBean.getAway_manager() != null) {
                if (!TextUtils.isEmpty(lineupBean.getAway_manager().getName_zh())) {
                    tv_away_coach.setText("主教练：" + lineupBean.getAway_manager().getName_zh());
                } else {
                    tv_away_coach.setText("主教练：");
                }
            }
        }

        // Home starters are laid out in rows of 1, 2 and 2 players
        if (lineupBean.getHome_first() != null && lineupBean.getHome_first().size() >= 5) {
            // Uses only indexes 0 to 4 and ignores the rest; with fewer than five starters no home
            // rows are built at all. For example, seven starters give the rows [0], [1, 2] and [3,
            // 4], and players 5 and 6 are not shown.
            List<List<BasketballLineupBean>> homeLineupList = new ArrayList<>();
            List<BasketballLineupBean> home1 = Arrays.asList(lineupBean.getHome_first().get(0));
            homeLineupList.add(home1);
            List<BasketballLineupBean> home2 = Arrays.asList(lineupBean.getHome_first().get(1), lineupBean.getHome_first().get(2));
            homeLineupList.add(home2);
            List<BasketballLineupBean> home3 = Arrays.asList(lineupBean.getHome_first().get(3), lineupBean.getHome_first().get(4));
            homeLineupList.add(home3);
            for (int i = 0; i < homeLineupList.size(); i++) {
                List<BasketballLineupBean> beanList = homeLineupList.get(i);
                RecyclerView recyclerView = new RecyclerView(getContext());
                recyclerView.setNestedScrollingEnabled(false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The last row gets no bottom margin, so the 35dp gap appears only between rows
                // and never below the final one.
                if (i == homeLineupList.size() - 1) {
                    lp.setMargins(0, 0, 0, 0);
                } else {
                    lp.setMargins(0, 0, 0, DpUtil.dp2px(35));
                }
                recyclerView.setLayoutParams(lp);
                ll_red.addView(recyclerView);
                BasketballMatchLineupInnerAdapter adapter =
                        new BasketballMatchLineupInnerAdapter(R.layout.item_football_match_lineup_inner, beanList, true);
                // Setting the span count to the row's size gives each player an equal share of the
                // width: one column for a one-player row, two half-width columns for a two-player
                // row.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), beanList.size()));
                recyclerView.setAdapter(adapter);
            }
        }

        // Away starters are laid out in rows of 2, 2 and 1 players
        if (lineupBean.getAway_first() != null && lineupBean.getAway_first().size() >= 5) {
            List<List<BasketballLineupBean>> awayLineupList = new ArrayList<>();
            // Reads the same five indexes as the home side in mirrored order, giving the rows [0,
            // 1], [2, 3] and [4], so a single player sits in the last row.
            List<BasketballLineupBean> away1 = Arrays.asList(lineupBean.getAway_first().get(0), lineupBean.getAway_first().get(1));
            awayLineupList.add(away1);
            List<BasketballLineupBean> away2 = Arrays.asList(lineupBean.getAway_first().get(2), lineupBean.getAway_first().get(3));
            awayLineupList.add(away2);
            List<BasketballLineupBean> away3 = Arrays.asList(lineupBean.getAway_first().get(4));
            awayLineupList.add(away3);
            for (int i = 0; i < awayLineupList.size(); i++) {
                List<BasketballLineupBean> beanList = awayLineupList.get(i);
                RecyclerView recyclerView = new RecyclerView(getContext());
                recyclerView.setNestedScrollingEnabled(false);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == awayLineupList.size() - 1) {
                    lp.setMargins(0, 0, 0, 0);
                } else {
                    // Away rows are spaced 25dp apart, while home rows use 35dp.
                    lp.setMargins(0, 0, 0, DpUtil.dp2px(25));
                }
                recyclerView.setLayoutParams(lp);
                ll_blue.addView(recyclerView);
                BasketballMatchLineupInnerAdapter adapter =
                        new BasketballMatchLineupInnerAdapter(R.layout.item_football_match_lineup_inner, beanList, false);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), beanList.size()));
                recyclerView.setAdapter(adapter);
            }
        }

        // Home substitute i fills bench row i. Away substitute i then joins row i if that row
        // exists, and otherwise opens a new row holding only the away player. For example, 3 home
        // and 5 away substitutes give rows 0 to 2 with both sides filled and rows 3 and 4 with the
        // away side only; if the home side has more, its extra rows keep an empty away side.
        List<BasketballLineupBenchBean> benchBeanList = new ArrayList<>();
        if (lineupBean.getHome_substitute() != null) {
            for (int i = 0; i < lineupBean.getHome_substitute().size(); i++) {
                BasketballLineupBean homeLineupBean = lineupBean.getHome_substitute().get(i);
                BasketballLineupBenchBean benchBean = new BasketballLineupBenchBean();
                benchBean.setHome_player(homeLineupBean);
                benchBeanList.add(benchBean);
            }
        }
        if (lineupBean.getAway_substitute() != null) {
            for (int i = 0; i < lineupBean.getAway_substitute().size(); i++) {
                BasketballLineupBean awayLineupBean = lineupBean.getAway_substitute().get(i);
                if (i < benchBeanList.size()) {
                    benchBeanList.get(i).setAway_player(awayLineupBean);
                } else {
                    BasketballLineupBenchBean benchBean = new BasketballLineupBenchBean();
                    benchBean.setAway_player(awayLineupBean);
                    benchBeanList.add(benchBean);
                }
            }
        }
        // Replaces the bench contents completely, so bench rows do not pile up across calls the
        // way the starter rows added to ll_red and ll_blue do.
        mBenchAdapter.setNewData(benchBeanList);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
