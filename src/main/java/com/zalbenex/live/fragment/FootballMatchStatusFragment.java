/*
 * Shows one football match's detail screen: team logos and names, stage and time, score and state,
 * three ring charts, card and corner counts, two split bars for shots, and an incident list.
 * newInstance stores the match id in the arguments. initUI reads the id back and binds every view.
 * initData relies on those fields: it sets up pull-to-refresh and the incident list, then asks the
 * presenter for the detail. The presenter answers through getDataSuccess or getDataFail, and each
 * of them ends the refresh. All stats come from two parallel integer lists, one per team, read by
 * fixed index.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballEventAdapter;
import com.zalbenex.live.custom.ScoreProgressBar;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.presenter.match.FootballMatchStatusPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.FootballMatchStatusView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Implements the view callbacks its presenter reports to. Throughout, home values use one colour
 * resource and away values another.
 */
public class FootballMatchStatusFragment extends MvpFragment<FootballMatchStatusPresenter> implements FootballMatchStatusView, View.OnClickListener {
    private ImageView iv_team_logo_one, iv_team_logo_two;
    private TextView tv_team_name_one, tv_team_name_two, tv_stage_info, tv_score, tv_state;
    private CircleProgressBar progressbar_one, progressbar_two, progressbar_three;
    private TextView tv_home_attack, tv_away_attack, tv_home_danger_attack, tv_away_danger_attack;
    private TextView tv_home_control_ball, tv_away_control_ball, tv_home_corner_kick, tv_home_yc, tv_home_rc, tv_away_corner_kick, tv_away_yc, tv_away_rc, tv_home_shot_on_goal, tv_away_shot_on_goal, tv_home_miss_the_goal, tv_away_miss_the_goal;
    private ScoreProgressBar pb_shot_on_goal, pb_miss_the_goal;
    private RecyclerView rv_event;
    private SmartRefreshLayout smart_rl;


    /**
     * Starts with an empty list in initData. Its items are replaced on each successful load that
     * carries incidents.
     */
    private FootballEventAdapter mEventAdapter;
    /**
     * Match id taken from the arguments in initUI and sent with every detail request, both the
     * first one and each pull-to-refresh.
     */
    private int mId;


    /**
     * Puts the id into the arguments bundle under "id", the key initUI reads, so the value is
     * still there when the system re-creates the fragment from its arguments.
     */
    public static FootballMatchStatusFragment newInstance(int id) {
        FootballMatchStatusFragment footballMatchStatusFragment = new FootballMatchStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        footballMatchStatusFragment.setArguments(bundle);
        return footballMatchStatusFragment;
    }

    @Override
    protected FootballMatchStatusPresenter createPresenter() {
        return new FootballMatchStatusPresenter(this);
    }

    @Override
    protected void initUI() {
        // Throws if the fragment was built without arguments, since getArguments() then returns
        // null. newInstance is the path that sets them.
        mId = getArguments().getInt("id");
        smart_rl = findViewById(R.id.smart_rl);

        iv_team_logo_one = findViewById(R.id.iv_team_logo_one);
        iv_team_logo_two = findViewById(R.id.iv_team_logo_two);
        tv_team_name_one = findViewById(R.id.tv_team_name_one);
        tv_team_name_two = findViewById(R.id.tv_team_name_two);
        tv_stage_info = findViewById(R.id.tv_stage_info);
        tv_score = findViewById(R.id.tv_score);
        tv_state = findViewById(R.id.tv_state);

        // The three rings and their paired labels, fed in getDataSuccess by indices 3, 4 and 5 of
        // each team list.
        progressbar_one = rootView.findViewById(R.id.circleProgressbar_one);
        tv_home_attack = rootView.findViewById(R.id.tv_home_attack);
        tv_away_attack = rootView.findViewById(R.id.tv_away_attack);

        progressbar_two = rootView.findViewById(R.id.circleProgressbar_two);
        tv_home_danger_attack = rootView.findViewById(R.id.tv_home_danger_attack);
        tv_away_danger_attack = rootView.findViewById(R.id.tv_away_danger_attack);

        progressbar_three = rootView.findViewById(R.id.circleProgressbar_three);
        tv_home_control_ball = rootView.findViewById(R.id.tv_home_control_ball);
        tv_away_control_ball = rootView.findViewById(R.id.tv_away_control_ball);

        tv_home_corner_kick = rootView.findViewById(R.id.tv_home_corner_kick);
        tv_home_yc = rootView.findViewById(R.id.tv_home_yc);
        tv_home_rc = rootView.findViewById(R.id.tv_home_rc);
        tv_away_corner_kick = rootView.findViewById(R.id.tv_away_corner_kick);
        tv_away_yc = rootView.findViewById(R.id.tv_away_yc);
        tv_away_rc = rootView.findViewById(R.id.tv_away_rc);
        tv_home_shot_on_goal = rootView.findViewById(R.id.tv_home_shot_on_goal);
        tv_away_shot_on_goal = rootView.findViewById(R.id.tv_away_shot_on_goal);
        pb_shot_on_goal = rootView.findViewById(R.id.pb_shot_on_goal);
        tv_home_miss_the_goal = rootView.findViewById(R.id.tv_home_miss_the_goal);
        tv_away_miss_the_goal = rootView.findViewById(R.id.tv_away_miss_the_goal);
        pb_miss_the_goal = rootView.findViewById(R.id.pb_miss_the_goal);


        rv_event = rootView.findViewById(R.id.rv_event);


    }

    @Override
    protected void initData() {
        // The pull-down header is tinted with one colour resource. Load-more is turned off, so
        // only onRefresh does any work.
        MaterialHeader mHeader = new MaterialHeader(getContext());
        mHeader.setColorSchemeColors(getResources().getColor(R.color.c_E9736A));
        smart_rl.setRefreshHeader(mHeader);
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Repeats the request with the stored id. The outcome lands in getDataSuccess or
                // getDataFail, and both call finishRefresh.
                mvpPresenter.getDetail(mId);
            }
        });

        // An empty adapter is attached now so the list exists before any data arrives.
        // getDataSuccess later swaps its contents.
        mEventAdapter = new FootballEventAdapter(new ArrayList<>());
        rv_event.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_event.setAdapter(mEventAdapter);

        // First load. It needs mId and smart_rl already set by initUI, because the callbacks
        // finish the refresh on smart_rl.
        mvpPresenter.getDetail(mId);
    }

    /**
     * Clears all four margins of cl_top. The cast requires cl_top's parent to be a LinearLayout,
     * otherwise it throws ClassCastException. Setting the params back makes the view lay itself
     * out again.
     */
    public void hideMarginTop(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.cl_top).getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        findViewById(R.id.cl_top).setLayoutParams(params);
    }





    @Override
    public void getDataSuccess(FootballDetailBean footballDetailBean) {
        // The refresh ends first, so the spinner stops even when the bean is null. With a null
        // bean every view keeps its earlier content.
        smart_rl.finishRefresh();
        if (footballDetailBean == null) {
            return;
        }

        GlideUtil.loadTeamImageDefault(getContext(), footballDetailBean.getHome_team_log(), iv_team_logo_one);
        GlideUtil.loadTeamImageDefault(getContext(), footballDetailBean.getAway_team_log(), iv_team_logo_two);
        // Empty names are set to "" rather than skipped, so a name from an earlier load does not
        // linger.
        if (!TextUtils.isEmpty(footballDetailBean.getHome_team_name_zht())) {
            tv_team_name_one.setText(footballDetailBean.getHome_team_name_zht());
        } else {
            tv_team_name_one.setText("");
        }

        if (!TextUtils.isEmpty(footballDetailBean.getAway_team_name_zht())) {
            tv_team_name_two.setText(footballDetailBean.getAway_team_name_zht());
        } else {
            tv_team_name_two.setText("");
        }

        // Example: stage "Round 3" with time "45" shows "Round 3 45". With no time only the stage
        // shows. With no stage the time is dropped too and the label is cleared.
        if (!TextUtils.isEmpty(footballDetailBean.getStage_info())) {
            if (!TextUtils.isEmpty(footballDetailBean.getTime())) {
                tv_stage_info.setText(footballDetailBean.getStage_info() + " " + footballDetailBean.getTime());
            } else {
                tv_stage_info.setText(footballDetailBean.getStage_info());
            }
        } else {
            tv_stage_info.setText("");
        }
        // The score shows only for status 2 to 8 inclusive, and only if both lists exist. It uses
        // index 0 of each list, for example "2 - 1". Every other case shows "VS".
        if (footballDetailBean.getStatus() > 1 && footballDetailBean.getStatus() <= 8
                && footballDetailBean.getHome_data() != null && footballDetailBean.getAway_data() != null) {
            tv_score.setText(footballDetailBean.getHome_data().get(0) + " - " + footballDetailBean.getAway_data().get(0));
        } else {
            tv_score.setText("VS");
        }

        // Status 2 to 7 reads as in progress and exactly 8 as ended. Anything else, including 1, 0
        // and values above 8, reads as not started.
        if (footballDetailBean.getStatus() > 1 && footballDetailBean.getStatus() < 8) {
            tv_state.setText(getString(R.string.match_starting));
        } else if (footballDetailBean.getStatus() == 8) {
            tv_state.setText(getString(R.string.match_end));
        } else {
            tv_state.setText(getString(R.string.match_not_start));
        }


        // Every stat below needs both lists. Each list must hold at least nine entries, because
        // indices 0 to 8 are read; otherwise get throws IndexOutOfBoundsException. When either
        // list is null the stat views keep their previous values.
        if (footballDetailBean.getHome_data() != null && footballDetailBean.getAway_data() != null) {

            int home_attack = footballDetailBean.getHome_data().get(3);
            int away_attack = footballDetailBean.getAway_data().get(3);

            // The max is the sum of both sides, so a full circle stands for the combined count.
            // When both are 0, the max is 0 and the home branch runs with progress 0.
            progressbar_one.setMax(home_attack + away_attack);


            // The leading side's count is drawn as the arc, and ties go to home. For home, the
            // start angle is 360 times the away share minus 90, so an arc of length home/total
            // ends at -90. Example: home 75 and away 25 give share 0.25 and start 90 - 90 = 0. The
            // home arc then spans 270 degrees, ending at 270, the same as -90.
            if (home_attack >= away_attack){
                double one_progress_deviation = 0;
                // Skipping the divide when away is 0 also covers both being 0. BigDecimal.divide
                // would throw ArithmeticException on that zero total.
                if (away_attack > 0) {
                    // The share is rounded half-up to two decimals, so 1 of 3 becomes 0.33.
                    // intValue on the angle below then drops any fraction of a degree.
                    one_progress_deviation = new BigDecimal(away_attack).divide(new BigDecimal(home_attack + away_attack), 2, RoundingMode.HALF_UP).doubleValue();
                }
                // Shift the arc start past the away share so the home arc ends at the top
                int one_startDegree = new BigDecimal(360).multiply(new BigDecimal(one_progress_deviation)).add(new BigDecimal(-90)).intValue();
                progressbar_one.setProgressStartColor(getResources().getColor(R.color.c_F84A4B));
                progressbar_one.setProgressEndColor(getResources().getColor(R.color.c_F84A4B));
                progressbar_one.setProgress(home_attack);
                progressbar_one.setStartDegree(one_startDegree);
            }else{
                progressbar_one.setProgressStartColor(getResources().getColor(R.color.c_687AE0));
                progressbar_one.setProgressEndColor(getResources().getColor(R.color.c_687AE0));
                progressbar_one.setProgress(away_attack);
                progressbar_one.setStartDegree(-90);
            }




            // Counts of 0 or below are shown as "0".
            if (home_attack > 0) {
                tv_home_attack.setText(home_attack + "");
            } else {
                tv_home_attack.setText("0");
            }
            if (away_attack > 0) {
                tv_away_attack.setText(away_attack + "");
            } else {
                tv_away_attack.setText("0");
            }


            // Same ring scheme as the attacks, using index 4 of each list.
            int home_danger_attack = footballDetailBean.getHome_data().get(4);
            int away_danger_attack = footballDetailBean.getAway_data().get(4);

            progressbar_two.setMax(home_danger_attack + away_danger_attack);

            if (home_danger_attack >= away_danger_attack){
                double two_progress_deviation = 0;
                if (away_danger_attack > 0) {
                    two_progress_deviation = new BigDecimal(away_danger_attack).divide(new BigDecimal(home_danger_attack + away_danger_attack), 2, RoundingMode.HALF_UP).doubleValue();
                }
                int two_startDegree = new BigDecimal(360).multiply(new BigDecimal(two_progress_deviation)).add(new BigDecimal(-90)).intValue();

                progressbar_two.setProgressStartColor(getResources().getColor(R.color.c_F84A4B));
                progressbar_two.setProgressEndColor(getResources().getColor(R.color.c_F84A4B));
                progressbar_two.setProgress(home_danger_attack);
                progressbar_two.setStartDegree(two_startDegree);
            }else{
                progressbar_two.setProgressStartColor(getResources().getColor(R.color.c_687AE0));
                progressbar_two.setProgressEndColor(getResources().getColor(R.color.c_687AE0));
                progressbar_two.setProgress(away_danger_attack);
                progressbar_two.setStartDegree(-90);
            }

            if (home_danger_attack > 0) {
                tv_home_danger_attack.setText(home_danger_attack + "");
            } else {
                tv_home_danger_attack.setText("0");
            }
            if (away_danger_attack > 0) {
                tv_away_danger_attack.setText(away_danger_attack + "");
            } else {
                tv_away_danger_attack.setText("0");
            }

            // Same ring scheme again, using index 5.
            int home_control_ball = footballDetailBean.getHome_data().get(5);
            int away_control_ball = footballDetailBean.getAway_data().get(5);

            progressbar_three.setMax(home_control_ball + away_control_ball);
            if (home_control_ball >= away_control_ball) {
                double three_progress_deviation = 0;
                if (away_control_ball > 0) {
                    three_progress_deviation = new BigDecimal(away_control_ball).divide(new BigDecimal(home_control_ball + away_control_ball), 2, RoundingMode.HALF_UP).doubleValue();
                }
                int three_startDegree = new BigDecimal(360).multiply(new BigDecimal(three_progress_deviation)).add(new BigDecimal(-90)).intValue();
                progressbar_three.setProgressStartColor(getResources().getColor(R.color.c_F84A4B));
                progressbar_three.setProgressEndColor(getResources().getColor(R.color.c_F84A4B));
                progressbar_three.setProgress(home_control_ball);
                progressbar_three.setStartDegree(three_startDegree);
            }else{
                progressbar_three.setProgressStartColor(getResources().getColor(R.color.c_687AE0));
                progressbar_three.setProgressEndColor(getResources().getColor(R.color.c_687AE0));
                progressbar_three.setProgress(away_control_ball);
                progressbar_three.setStartDegree(-90);
            }

            if (home_control_ball > 0) {
                tv_home_control_ball.setText(home_control_ball + "");
            } else {
                tv_home_control_ball.setText("0");
            }
            if (away_control_ball > 0) {
                tv_away_control_ball.setText(away_control_ball + "");
            } else {
                tv_away_control_ball.setText("0");
            }

            // Plain counts: index 8 feeds corners, and indices 1 and 2 feed the two card counts.
            // They are shown as read, without the clamp to "0" the ring labels use.
            tv_home_corner_kick.setText(String.valueOf(footballDetailBean.getHome_data().get(8)));
            tv_home_yc.setText(String.valueOf(footballDetailBean.getHome_data().get(1)));
            tv_home_rc.setText(String.valueOf(footballDetailBean.getHome_data().get(2)));
            tv_away_corner_kick.setText(String.valueOf(footballDetailBean.getAway_data().get(8)));
            tv_away_yc.setText(String.valueOf(footballDetailBean.getAway_data().get(1)));
            tv_away_rc.setText(String.valueOf(footballDetailBean.getAway_data().get(2)));

            tv_home_shot_on_goal.setText(String.valueOf(footballDetailBean.getHome_data().get(6)));
            tv_away_shot_on_goal.setText(String.valueOf(footballDetailBean.getAway_data().get(6)));

            // Index 6 feeds both the on-target labels above and the split bar below.
            int home_shot_on_goal = footballDetailBean.getHome_data().get(6);
            int away_shot_on_goal = footballDetailBean.getAway_data().get(6);

            float percent_home_shot_on_goal = 0.0f;
            float percent_away_shot_on_goal = 0.0f;

            // Each share is computed only when its own count is positive. A zero total therefore
            // leaves both at 0.0 and never divides by zero. Each share is rounded half-up on its
            // own, so the pair need not sum to 1: counts 1 and 7 give 0.13 and 0.88.
            if (home_shot_on_goal > 0) {
                percent_home_shot_on_goal = new BigDecimal(footballDetailBean.getHome_data().get(6)).divide(new BigDecimal(home_shot_on_goal + away_shot_on_goal), 2, RoundingMode.HALF_UP).floatValue();
            }

            if (away_shot_on_goal > 0) {
                percent_away_shot_on_goal = new BigDecimal(footballDetailBean.getAway_data().get(6)).divide(new BigDecimal(home_shot_on_goal + away_shot_on_goal), 2, RoundingMode.HALF_UP).floatValue();
            }

            int homeColor, awayColor;

            // The side with more shots keeps its main colour and the trailing side gets the
            // alternate resource for its own colour. A tie gives both sides their main colours.
            if (footballDetailBean.getHome_data().get(6) > footballDetailBean.getAway_data().get(6)) {
                homeColor = getResources().getColor(R.color.c_F84A4B);
                awayColor = getResources().getColor(R.color.c_4D687AE0);

            } else if (footballDetailBean.getHome_data().get(6) < footballDetailBean.getAway_data().get(6)) {
                homeColor = getResources().getColor(R.color.c_4DF84A4B);
                awayColor = getResources().getColor(R.color.c_687AE0);

            } else {
                homeColor = getResources().getColor(R.color.c_F84A4B);
                awayColor = getResources().getColor(R.color.c_687AE0);

            }

            // Colours come first, then the two shares in the same home-then-away order.
            pb_shot_on_goal.setProgress(homeColor, awayColor, percent_home_shot_on_goal, percent_away_shot_on_goal);

            tv_home_miss_the_goal.setText(String.valueOf(footballDetailBean.getHome_data().get(7)));
            tv_away_miss_the_goal.setText(String.valueOf(footballDetailBean.getAway_data().get(7)));

            // Off-target shots, index 7, follow the same share and colour rules as the on-target
            // bar. homeColor and awayColor are reassigned rather than redeclared.
            int home_miss_the_goal = footballDetailBean.getHome_data().get(7);
            int away_miss_the_goal = footballDetailBean.getAway_data().get(7);

            float percent_home_miss_the_goal = 0;
            float percent_away_miss_the_goal = 0;
            if (home_miss_the_goal > 0){
                percent_home_miss_the_goal = new BigDecimal(footballDetailBean.getHome_data().get(7)).divide(new BigDecimal(home_miss_the_goal + away_miss_the_goal), 2, RoundingMode.HALF_UP).floatValue();
            }

            if (away_miss_the_goal > 0){
                percent_away_miss_the_goal = new BigDecimal(footballDetailBean.getAway_data().get(7)).divide(new BigDecimal(home_miss_the_goal + away_miss_the_goal), 2, RoundingMode.HALF_UP).floatValue();
            }



            // Compares the raw index-7 values rather than the rounded shares, so 1 against 2 still
            // picks a leader even though both shares are non-zero.
            if (footballDetailBean.getHome_data().get(7) > footballDetailBean.getAway_data().get(7)) {
                homeColor = getResources().getColor(R.color.c_F84A4B);
                awayColor = getResources().getColor(R.color.c_4D687AE0);

            } else if (footballDetailBean.getHome_data().get(7) < footballDetailBean.getAway_data().get(7)) {
                homeColor = getResources().getColor(R.color.c_4DF84A4B);
                awayColor = getResources().getColor(R.color.c_687AE0);

            } else {
                homeColor = getResources().getColor(R.color.c_F84A4B);
                awayColor = getResources().getColor(R.color.c_687AE0);
            }

            pb_miss_the_goal.setProgress(homeColor, awayColor, percent_home_miss_the_goal, percent_away_miss_the_goal);

        }
        // Incidents update even when the stat lists are null. A null incident list leaves the
        // adapter's previous items in place.
        if (footballDetailBean.getIncidents() != null) {
            mEventAdapter.setNewData(footballDetailBean.getIncidents());
        }

    }

    @Override
    public void getDataFail(String msg) {
        // Passing false ends the refresh as failed. The message is not shown, and all views keep
        // their last content.
        smart_rl.finishRefresh(false);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_status;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
