/*
 * Shows the lineup tab of one football match, looked up by the id passed to newInstance. initUI
 * reads the id and finds the views, and initData, which needs those views, binds five list
 * adapters to empty lists and then asks the presenter for the lineup. The presenter answers
 * through getDataSuccess, which fills in the coaches, the formations, the starting rows of both
 * sides, a paired bench list, and the substitution and injury lists. setData is separate: it takes
 * match details and fills the three team logo and name slots on each side.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballLineupInjuryAdapter;
import com.zalbenex.live.adapter.FootballLineupSubstitutionAdapter;
import com.zalbenex.live.adapter.FootballMatchBenchLineupAdapter;
import com.zalbenex.live.adapter.FootballMatchLineupInnerAdapter;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.model.FootballLineupBean;
import com.zalbenex.live.model.FootballLineupBenchBean;
import com.zalbenex.live.model.FootballLineupPlayerBean;
import com.zalbenex.live.presenter.match.FootballMatchLineupPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.SpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.FootballMatchLineupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FootballMatchLineupFragment extends MvpFragment<FootballMatchLineupPresenter> implements FootballMatchLineupView, View.OnClickListener {

    /**
     * Both coach labels are written only by getDataSuccess, which uses the name language chosen in
     * the stored preference.
     */
    private TextView tv_home_coach;//主教练
    private TextView tv_away_coach;//主教练
    private TextView tv_home_formation;
    private TextView tv_away_formation;

    /**
     * Containers that get one RecyclerView per row of starters, home in ll_red and away in
     * ll_blue.
     */
    private LinearLayout ll_red;
    private LinearLayout ll_blue;

    /**
     * Each side's logo and name appear in three places, and setData fills all three from the same
     * fields.
     */
    private ImageView iv_home_logo;
    private ImageView iv_home_logo2;
    private ImageView iv_home_logo3;
    private ImageView iv_away_logo;
    private ImageView iv_away_logo2;
    private ImageView iv_away_logo3;
    private TextView tv_home_name;
    private TextView tv_home_name2;
    private TextView tv_home_name3;
    private TextView tv_away_name;
    private TextView tv_away_name2;
    private TextView tv_away_name3;

    private RecyclerView rv_home;
    private RecyclerView rv_away;
    private RecyclerView rv_bench;
    private RecyclerView rv_home_injury;
    private RecyclerView rv_away_injury;
    /**
     * Each list adapter is created empty in initData and gets its data only from getDataSuccess,
     * so it must exist before the presenter replies.
     */
    private FootballLineupSubstitutionAdapter mHomeAdapter;
    private FootballLineupSubstitutionAdapter mAwayAdapter;
    private FootballMatchBenchLineupAdapter mBenchAdapter;
    private FootballLineupInjuryAdapter mHomeInjuryAdapter;
    private FootballLineupInjuryAdapter mAwayInjuryAdapter;
    /**
     * Match id read from the "id" argument and passed to the presenter.
     */
    private int mId;

    /**
     * Puts the match id in the arguments, because initUI reads it from there.
     */
    public static FootballMatchLineupFragment newInstance(int id) {
        FootballMatchLineupFragment fragment = new FootballMatchLineupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_lineup;
    }

    @Override
    protected FootballMatchLineupPresenter createPresenter() {
        return new FootballMatchLineupPresenter(this);
    }

    @Override
    protected void initUI() {
        // Fails if the fragment was not made through newInstance, because getArguments() would
        // then be null.
        mId = getArguments().getInt("id");
        tv_home_coach = rootView.findViewById(R.id.tv_home_coach);
        tv_away_coach = rootView.findViewById(R.id.tv_away_coach);
        tv_home_formation = rootView.findViewById(R.id.tv_home_formation);
        tv_away_formation = rootView.findViewById(R.id.tv_away_formation);
        ll_red = rootView.findViewById(R.id.ll_red);
        ll_blue = rootView.findViewById(R.id.ll_blue);
        iv_home_logo = rootView.findViewById(R.id.iv_home_logo);
        iv_home_logo2 = rootView.findViewById(R.id.iv_home_logo2);
        iv_home_logo3 = rootView.findViewById(R.id.iv_home_logo3);
        iv_away_logo = rootView.findViewById(R.id.iv_away_logo);
        iv_away_logo2 = rootView.findViewById(R.id.iv_away_logo2);
        iv_away_logo3 = rootView.findViewById(R.id.iv_away_logo3);
        tv_home_name = rootView.findViewById(R.id.tv_home_name);
        tv_home_name2 = rootView.findViewById(R.id.tv_home_name2);
        tv_home_name3 = rootView.findViewById(R.id.tv_home_name3);
        tv_away_name = rootView.findViewById(R.id.tv_away_name);
        tv_away_name2 = rootView.findViewById(R.id.tv_away_name2);
        tv_away_name3 = rootView.findViewById(R.id.tv_away_name3);
        rv_home = rootView.findViewById(R.id.rv_home);
        rv_away = rootView.findViewById(R.id.rv_away);
        rv_bench = rootView.findViewById(R.id.rv_bench);
        rv_home_injury = rootView.findViewById(R.id.rv_home_injury);
        rv_away_injury = rootView.findViewById(R.id.rv_away_injury);
    }

    @Override
    protected void initData() {

        // The boolean sets which side each substitution and injury adapter is for: true for home,
        // false for away.
        mHomeAdapter = new FootballLineupSubstitutionAdapter(R.layout.item_football_lineup_substitution, new ArrayList<>(), true);
        rv_home.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home.setAdapter(mHomeAdapter);
        mAwayAdapter = new FootballLineupSubstitutionAdapter(R.layout.item_football_lineup_substitution, new ArrayList<>(), false);
        rv_away.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_away.setAdapter(mAwayAdapter);
        mBenchAdapter = new FootballMatchBenchLineupAdapter(R.layout.item_football_match_bench_lineup, new ArrayList<>());
        rv_bench.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_bench.setAdapter(mBenchAdapter);
        mHomeInjuryAdapter = new FootballLineupInjuryAdapter(R.layout.item_football_lineup_injury, new ArrayList<>(), true);
        rv_home_injury.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home_injury.setAdapter(mHomeInjuryAdapter);
        mAwayInjuryAdapter = new FootballLineupInjuryAdapter(R.layout.item_football_lineup_injury, new ArrayList<>(), false);
        rv_away_injury.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_away_injury.setAdapter(mAwayInjuryAdapter);

        // The request is sent only after every adapter is attached, so the reply always has
        // somewhere to put its data.
        mvpPresenter.getLineup(mId);
    }

    /**
     * Sets logos and names from match details. A null bean leaves every view as it was. An empty
     * or null Chinese name clears the label, so an earlier value does not stay on screen.
     */
    public void setData(FootballDetailBean bean) {
        if (bean == null) {
            return;
        }
        GlideUtil.loadTeamImageDefault(getContext(), bean.getHome_team_log(), iv_home_logo);
        GlideUtil.loadTeamImageDefault(getContext(), bean.getAway_team_log(), iv_away_logo);
        GlideUtil.loadTeamImageDefault(getContext(), bean.getHome_team_log(), iv_home_logo2);
        GlideUtil.loadTeamImageDefault(getContext(), bean.getAway_team_log(), iv_away_logo2);
        GlideUtil.loadTeamImageDefault(getContext(), bean.getHome_team_log(), iv_home_logo3);
        GlideUtil.loadTeamImageDefault(getContext(), bean.getAway_team_log(), iv_away_logo3);
        if (!TextUtils.isEmpty(bean.getHome_team_name_zht())) {
            tv_home_name.setText(bean.getHome_team_name_zht());
        } else {
            tv_home_name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getAway_team_name_zht())) {
            tv_away_name.setText(bean.getAway_team_name_zht());
        } else {
            tv_away_name.setText("");
        }

        if (!TextUtils.isEmpty(bean.getHome_team_name_zht())) {
            tv_home_name2.setText(bean.getHome_team_name_zht());
        } else {
            tv_home_name2.setText("");
        }
        if (!TextUtils.isEmpty(bean.getAway_team_name_zht())) {
            tv_away_name2.setText(bean.getAway_team_name_zht());
        } else {
            tv_away_name2.setText("");
        }

        if (!TextUtils.isEmpty(bean.getHome_team_name_zht())) {
            tv_home_name3.setText(bean.getHome_team_name_zht());
        } else {
            tv_home_name3.setText("");
        }
        if (!TextUtils.isEmpty(bean.getAway_team_name_zht())) {
            tv_away_name3.setText(bean.getAway_team_name_zht());
        } else {
            tv_away_name3.setText("");
        }
    }

    @Override
    public void getDataSuccess(FootballLineupBean bean) {
        if (bean != null) {
            // The stored "footballLanguage" value picks the coach name field: "1" uses name_zht,
            // "2" uses name_en, and any other value, a missing one included, uses name_zh.
            if ("1".equals(SpUtil.getInstance().getStringValue("footballLanguage"))) {
                // When a manager object is null, that coach label is left alone. When the name is
                // empty, only the prefix is shown.
                if (bean.getHome_manager() != null) {
                    if (!TextUtils.isEmpty(bean.getHome_manager().getName_zht())) {
                        tv_home_coach.setText("主教练：" + bean.getHome_manager().getName_zht());
                    } else {
                        tv_home_coach.setText("主教练：");
                    }
                }
                if (bean.getAway_manager() != null) {
                    if (!TextUtils.isEmpty(bean.getAway_manager().getName_zht())) {
                        tv_away_coach.setText("主教练：" + bean.getAway_manager().getName_zht());
                    } else {
                        tv_away_coach.setText("主教练：");
                    }
                }
            } else if ("2".equals(SpUtil.getInstance().getStringValue("footballLanguage"))) {
                if (bean.getHome_manager() != null) {
                    if (!TextUtils.isEmpty(bean.getHome_manager().getName_en())) {
                        tv_home_coach.setText("主教练：" + bean.getHome_manager().getName_en());
                    } else {
                        tv_home_coach.setText("主教练：");
                    }
                }
                if (bean.getAway_manager() != null) {
                    if (!TextUtils.isEmpty(bean.getAway_manager().getName_en())) {
                        tv_away_coach.setText("主教练：" + bean.getAway_manager().getName_en());
                    } else {
                        tv_away_coach.setText("主教练：");
                    }
                }
            } else {
                if (bean.getHome_manager() != null) {
                    if (!TextUtils.isEmpty(bean.getHome_manager().getName_zh())) {
                        tv_home_coach.setText("主教练：" + bean.getHome_manager().getName_zh());
                    } else {
                        tv_home_coach.setText("主教练：");
                    }
                }
                if (bean.getAway_manager() != null) {
                    if (!TextUtils.isEmpty(bean.getAway_manager().getName_zh())) {
                        tv_away_coach.setText("主教练：" + bean.getAway_manager().getName_zh());
                    } else {
                        tv_away_coach.setText("主教练：");
                    }
                }
            }
            // An empty formation clears the label with no prefix, unlike the coach label, which
            // keeps its prefix.
            if (!TextUtils.isEmpty(bean.getHome_formation())) {
                tv_home_formation.setText("阵容：" + bean.getHome_formation());
            } else {
                tv_home_formation.setText("");
            }
            if (!TextUtils.isEmpty(bean.getAway_formation())) {
                tv_away_formation.setText("阵容：" + bean.getAway_formation());
            } else {
                tv_away_formation.setText("");
            }
            // Each inner list is one row of players. Each row gets its own RecyclerView whose grid
            // span equals the row's player count, so a row of 4 is split into 4 equal columns. A
            // row must hold at least one player, because GridLayoutManager needs a span count of
            // at least 1.
            if (bean.getHome_player_first() != null && bean.getHome_player_first().size() > 0) {
                for (int i = 0; i < bean.getHome_player_first().size(); i++) {
                    List<FootballLineupPlayerBean> item = bean.getHome_player_first().get(i);
                    RecyclerView recyclerView = new RecyclerView(getContext());
                    // Nested scrolling is turned off, so the row is laid out as plain content
                    // inside its container.
                    recyclerView.setNestedScrollingEnabled(false);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every row except the last gets a 35dp bottom gap. With 4 rows, rows 0 to 2
                    // get the gap and row 3 gets none.
                    if (i == bean.getHome_player_first().size() - 1) {
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(0, 0, 0, DpUtil.dp2px(35));
                    }
                    recyclerView.setLayoutParams(layoutParams);
                    // The view is added before its layout manager and adapter are set. Rows are
                    // appended to whatever ll_red already holds.
                    ll_red.addView(recyclerView);
                    FootballMatchLineupInnerAdapter adapter = new FootballMatchLineupInnerAdapter(R.layout.item_football_match_lineup_inner, item, true);
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), item.size()));
                    recyclerView.setAdapter(adapter);
                }
            }


            if (bean.getAway_player_first() != null && bean.getAway_player_first().size() > 0) {
                // The bean's own list is reversed in place, so the away rows are drawn in the
                // opposite order to the home rows. With rows [A, B, C], ll_blue shows C, B, A.
                Collections.reverse(bean.getAway_player_first());
                for (int i = 0; i < bean.getAway_player_first().size(); i++) {
                    List<FootballLineupPlayerBean> item = bean.getAway_player_first().get(i);
                    RecyclerView recyclerView = new RecyclerView(getContext());
                    recyclerView.setNestedScrollingEnabled(false);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i == bean.getAway_player_first().size() - 1) {
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        // Away rows use a 25dp gap, not 35dp. The last row again gets none.
                        layoutParams.setMargins(0, 0, 0, DpUtil.dp2px(25));
                    }
                    recyclerView.setLayoutParams(layoutParams);
                    ll_blue.addView(recyclerView);
                    FootballMatchLineupInnerAdapter adapter = new FootballMatchLineupInnerAdapter(R.layout.item_football_match_lineup_inner, item, false);
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), item.size()));
                    recyclerView.setAdapter(adapter);
                }
            }

            // Builds bench rows by pairing home and away substitutes by index. With 3 home and 5
            // away players, rows 0 to 2 hold both sides and rows 3 to 4 hold only an away player.
            // With more home than away players, the extra rows hold only a home player.
            List<FootballLineupBenchBean> benchBeans = new ArrayList<>();
            if (bean.getHome_player() != null) {
                for (int i = 0; i < bean.getHome_player().size(); i++) {
                    FootballLineupPlayerBean playerBean = bean.getHome_player().get(i);
                    FootballLineupBenchBean benchBean = new FootballLineupBenchBean();
                    benchBean.setHome_player(playerBean);
                    benchBeans.add(benchBean);
                }
            }
            if (bean.getAway_player() != null) {
                for (int i = 0; i < bean.getAway_player().size(); i++) {
                    FootballLineupPlayerBean playerBean = bean.getAway_player().get(i);
                    // Index i already has a row when it is below the home count, so the away
                    // player fills that row's empty slot instead of starting a new row.
                    if (i < benchBeans.size()) {
                        benchBeans.get(i).setAway_player(playerBean);
                    } else {
                        FootballLineupBenchBean benchBean = new FootballLineupBenchBean();
                        benchBean.setAway_player(playerBean);
                        benchBeans.add(benchBean);
                    }
                }
            }

            mBenchAdapter.setNewData(benchBeans);
            // The substitution and injury lists are passed to the adapters exactly as the bean
            // returns them.
            mHomeAdapter.setNewData(bean.getHome_substitution());
            mAwayAdapter.setNewData(bean.getAway_substitution());
            mHomeInjuryAdapter.setNewData(bean.getHome_injury());
            mAwayInjuryAdapter.setNewData(bean.getAway_injury());
        }
    }

    @Override
    public void onClick(View view) {
        // No click ids are handled yet, so every click falls to the empty default.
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
    public void getDataFail(String msg) {

    }
}
