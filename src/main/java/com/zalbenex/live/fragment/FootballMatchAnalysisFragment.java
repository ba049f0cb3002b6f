/*
 * Shows the pre-match analysis page for one football match: goal distribution for both teams,
 * standings tables, head-to-head history and each team's recent results. initData sends five
 * presenter requests keyed by the match id from the arguments, and the results come back through
 * the FootballMatchAnalysisView callbacks, each of which fills its own block of views. The filter
 * toggles and the 10/20 buttons in onClick change per-panel state fields and re-request only the
 * panel they belong to. Pull-to-refresh replays all five requests with the current state. setData
 * supplies team names, logos and the competition id, which the competition filters and the ranking
 * link read later.
 */
package com.zalbenex.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.FootballLeagueActivity;
import com.zalbenex.live.adapter.FbMatchAnalysisHistoryAdapter;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.model.GoalDistributionBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.MatchAnalysisBean;
import com.zalbenex.live.presenter.match.FootballMatchAnalysisPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.FootballMatchAnalysisView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛事分析
 */
public class FootballMatchAnalysisFragment extends MvpFragment<FootballMatchAnalysisPresenter> implements FootballMatchAnalysisView, View.OnClickListener {

    /**
     * Match id read from the arguments in initUI; every presenter request is keyed by it.
     */
    private int mId;
    private SmartRefreshLayout smart_rl;
    private ImageView iv_home_logo;
    private ImageView iv_home_logo2;
    private ImageView iv_home_logo3;
    private ImageView iv_home_logo4;
    private TextView tv_home_name;
    private TextView tv_home_name2;
    private TextView tv_home_name3;
    private TextView tv_home_name4;
    private ImageView iv_away_logo;
    private ImageView iv_away_logo2;
    private ImageView iv_away_logo3;
    private TextView tv_away_name;
    private TextView tv_away_name2;
    private TextView tv_away_name3;
    private TextView tv_home_score;
    private TextView tv_away_score;
    /**
     * Six goal-distribution labels for the home team, in the order they are added in initUI; label
     * i receives entry i of the home scored list. mAwayList does the same for the away team.
     */
    private List<TextView> mHomeList = new ArrayList<>();
    private List<TextView> mAwayList = new ArrayList<>();
    private LinearLayout ll_one;
    private LinearLayout ll_two;
    private TextView tv_history_filter_one;
    private TextView tv_history_filter_two;
    private SuperTextView tv_history_recent_ten;
    private SuperTextView tv_history_recent_twenty;
    private ProgressBar progressbar_one;
    private LinearLayout ll_progress_text_one;
    private TextView tv_history_status;
    private RecyclerView rv_history;
    private TextView tv_recent_home_filter_one;
    private TextView tv_recent_home_filter_two;
    private SuperTextView tv_recent_ten2;
    private SuperTextView tv_recent_twenty2;
    private ProgressBar progressbar_two;
    private LinearLayout ll_progress_text_two;
    private TextView tv_recent_home_status;
    private RecyclerView rv_home_recent;
    private TextView tv_recent_away_filter_one;
    private TextView tv_recent_away_filter_two;
    private SuperTextView tv_recent_ten3;
    private SuperTextView tv_recent_twenty3;
    private ProgressBar progressbar_three;
    private LinearLayout ll_progress_text_three;
    private TextView tv_recent_away_status;
    private RecyclerView rv_away_recent;
    /**
     * Filter state sent with each history or recent request. The *FilterOne fields are 1 when
     * their toggle view is selected and 0 otherwise. The *FilterTwo fields hold the competition id
     * from mDetailBean when selected and 0 when deselected.
     */
    private int mHistoryFilterOne;
    private int mHistoryFilterTwo;
    private int mRecentHomeFilterOne;
    private int mRecentHomeFilterTwo;
    private int mRecentAwayFilterOne;
    private int mRecentAwayFilterTwo;
    /**
     * Row limits for the history, home-recent and away-recent panels. Each is only ever 10 or 20
     * and starts at 10. The matching buttons in onClick return early when that limit is already
     * set, so no duplicate request goes out.
     */
    private int mLimit = 10;
    private int mRecentHomeLimit = 10;
    private int mRecentAwayLimit = 10;

    /**
     * Match detail passed to setData. It is null until then, and the ranking link and the three
     * competition filters read its competition id.
     */
    private FootballDetailBean mDetailBean;
    /**
     * Three adapters on the same item layout, one for each match list; the success callbacks
     * replace their rows wholesale through setNewData.
     */
    private FbMatchAnalysisHistoryAdapter mHistoryAdapter;
    private FbMatchAnalysisHistoryAdapter mHomeAdapter;
    private FbMatchAnalysisHistoryAdapter mAwayAdapter;

    /**
     * Stores the match id in the fragment arguments under "id", the key initUI reads back, so the
     * id is kept when the system recreates the fragment from its arguments.
     */
    public static FootballMatchAnalysisFragment newInstance(int id) {
        FootballMatchAnalysisFragment fragment = new FootballMatchAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the presenter with this fragment as its view, so request results come back through
     * the callback methods further down.
     */
    @Override
    protected FootballMatchAnalysisPresenter createPresenter() {
        return new FootballMatchAnalysisPresenter(this);
    }

    /**
     * Binds every view and makes this fragment the click listener for the ranking link and the
     * twelve filter and limit buttons. getArguments() must be non-null here, which holds when the
     * fragment was made through newInstance.
     */
    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        smart_rl = (SmartRefreshLayout) findViewById(R.id.smart_rl);
        iv_home_logo = (ImageView) findViewById(R.id.iv_home_logo);
        iv_home_logo2 = (ImageView) findViewById(R.id.iv_home_logo2);
        iv_home_logo3 = (ImageView) findViewById(R.id.iv_home_logo3);
        iv_home_logo4 = (ImageView) findViewById(R.id.iv_home_logo4);
        tv_home_name = (TextView) findViewById(R.id.tv_home_name);
        tv_home_name2 = (TextView) findViewById(R.id.tv_home_name2);
        tv_home_name3 = (TextView) findViewById(R.id.tv_home_name3);
        tv_home_name4 = (TextView) findViewById(R.id.tv_home_name4);
        iv_away_logo = (ImageView) findViewById(R.id.iv_away_logo);
        iv_away_logo2 = (ImageView) findViewById(R.id.iv_away_logo2);
        iv_away_logo3 = (ImageView) findViewById(R.id.iv_away_logo3);
        tv_away_name = (TextView) findViewById(R.id.tv_away_name);
        tv_away_name2 = (TextView) findViewById(R.id.tv_away_name2);
        tv_away_name3 = (TextView) findViewById(R.id.tv_away_name3);
        tv_home_score = (TextView) findViewById(R.id.tv_home_score);
        tv_away_score = (TextView) findViewById(R.id.tv_away_score);
        // The order of these adds fixes which label shows each goal-distribution entry:
        // tv_home_one receives index 0 and tv_home_six index 5. The away list below uses the same
        // order.
        mHomeList.add((TextView) findViewById(R.id.tv_home_one));
        mHomeList.add((TextView) findViewById(R.id.tv_home_two));
        mHomeList.add((TextView) findViewById(R.id.tv_home_three));
        mHomeList.add((TextView) findViewById(R.id.tv_home_four));
        mHomeList.add((TextView) findViewById(R.id.tv_home_five));
        mHomeList.add((TextView) findViewById(R.id.tv_home_six));
        mAwayList.add((TextView) findViewById(R.id.tv_away_one));
        mAwayList.add((TextView) findViewById(R.id.tv_away_two));
        mAwayList.add((TextView) findViewById(R.id.tv_away_three));
        mAwayList.add((TextView) findViewById(R.id.tv_away_four));
        mAwayList.add((TextView) findViewById(R.id.tv_away_five));
        mAwayList.add((TextView) findViewById(R.id.tv_away_six));
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_two = (LinearLayout) findViewById(R.id.ll_two);
        tv_history_filter_one = (TextView) findViewById(R.id.tv_history_filter_one);
        tv_history_filter_two = (TextView) findViewById(R.id.tv_history_filter_two);
        tv_history_recent_ten = (SuperTextView) findViewById(R.id.tv_history_recent_ten);
        tv_history_recent_twenty = (SuperTextView) findViewById(R.id.tv_history_recent_twenty);
        progressbar_one = (ProgressBar) findViewById(R.id.progressbar_one);
        ll_progress_text_one = (LinearLayout) findViewById(R.id.ll_progress_text_one);
        tv_history_status = (TextView) findViewById(R.id.tv_history_status);
        rv_history = (RecyclerView) findViewById(R.id.rv_history);
        tv_recent_home_filter_one = (TextView) findViewById(R.id.tv_recent_home_filter_one);
        tv_recent_home_filter_two = (TextView) findViewById(R.id.tv_recent_home_filter_two);
        tv_recent_ten2 = (SuperTextView) findViewById(R.id.tv_recent_ten2);
        tv_recent_twenty2 = (SuperTextView) findViewById(R.id.tv_recent_twenty2);
        progressbar_two = (ProgressBar) findViewById(R.id.progressbar_two);
        ll_progress_text_two = (LinearLayout) findViewById(R.id.ll_progress_text_two);
        tv_recent_home_status = (TextView) findViewById(R.id.tv_recent_home_status);
        rv_home_recent = (RecyclerView) findViewById(R.id.rv_home_recent);
        tv_recent_away_filter_one = (TextView) findViewById(R.id.tv_recent_away_filter_one);
        tv_recent_away_filter_two = (TextView) findViewById(R.id.tv_recent_away_filter_two);
        tv_recent_ten3 = (SuperTextView) findViewById(R.id.tv_recent_ten3);
        tv_recent_twenty3 = (SuperTextView) findViewById(R.id.tv_recent_twenty3);
        progressbar_three = (ProgressBar) findViewById(R.id.progressbar_three);
        ll_progress_text_three = (LinearLayout) findViewById(R.id.ll_progress_text_three);
        tv_recent_away_status = (TextView) findViewById(R.id.tv_recent_away_status);
        rv_away_recent = (RecyclerView) findViewById(R.id.rv_away_recent);
        findViewById(R.id.tv_complete_ranking).setOnClickListener(this);
        tv_history_filter_one.setOnClickListener(this);
        tv_history_filter_two.setOnClickListener(this);
        tv_history_recent_ten.setOnClickListener(this);
        tv_history_recent_twenty.setOnClickListener(this);
        tv_recent_home_filter_one.setOnClickListener(this);
        tv_recent_home_filter_two.setOnClickListener(this);
        tv_recent_ten2.setOnClickListener(this);
        tv_recent_twenty2.setOnClickListener(this);
        tv_recent_away_filter_one.setOnClickListener(this);
        tv_recent_away_filter_two.setOnClickListener(this);
        tv_recent_ten3.setOnClickListener(this);
        tv_recent_twenty3.setOnClickListener(this);
    }

    /**
     * Sets up pull-to-refresh and the three lists, then sends the initial five requests. The
     * adapters are created before the requests go out, so a callback has an adapter to hand its
     * rows to.
     */
    @Override
    protected void initData() {
        // The spinner uses the same accent color, c_E9736A, as the active limit buttons and the
        // highlighted values in the summary lines.
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_E9736A));
        smart_rl.setRefreshHeader(header);
        // Only pull-down refresh is used. The load-more callback below is left empty because load
        // more is switched off here.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            // Replays the same five requests as initData with the filter and limit fields as they
            // are now, so a refresh keeps the user's current selections. The spinner is ended by
            // the goal-distribution success or by getDataFail.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getGoalDistribution(mId);
                mvpPresenter.getFootballAnalysisRanking(mId);
                mvpPresenter.getFootballAnalysisHistory(mId, mHistoryFilterOne, mHistoryFilterTwo, mLimit);
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentHomeFilterOne, mRecentHomeFilterTwo, mRecentHomeLimit, 1);
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentAwayFilterOne, mRecentAwayFilterTwo, mRecentAwayLimit, 0);
            }
        });
        mHistoryAdapter = new FbMatchAnalysisHistoryAdapter(R.layout.item_fb_match_analysis_history, new ArrayList<>());
        // Each list gets its own vertical LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView.
        rv_history.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_history.setAdapter(mHistoryAdapter);
        mHomeAdapter = new FbMatchAnalysisHistoryAdapter(R.layout.item_fb_match_analysis_history, new ArrayList<>());
        rv_home_recent.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home_recent.setAdapter(mHomeAdapter);
        mAwayAdapter = new FbMatchAnalysisHistoryAdapter(R.layout.item_fb_match_analysis_history, new ArrayList<>());
        rv_away_recent.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_away_recent.setAdapter(mAwayAdapter);

        mvpPresenter.getGoalDistribution(mId);
        mvpPresenter.getFootballAnalysisRanking(mId);
        mvpPresenter.getFootballAnalysisHistory(mId, mHistoryFilterOne, mHistoryFilterTwo, mLimit);
        // The last argument selects the panel: 1 for the home team's recent matches and 0 for the
        // away team's, matching the format check in getRecentDataSuccess.
        mvpPresenter.getFootballAnalysisRecent(mId, mRecentHomeFilterOne, mRecentHomeFilterTwo, mRecentHomeLimit, 1);
        mvpPresenter.getFootballAnalysisRecent(mId, mRecentAwayFilterOne, mRecentAwayFilterTwo, mRecentAwayLimit, 0);
    }

    /**
     * Fills the team names and logos in every header copy on the page, four for the home team and
     * three for the away team, and keeps the bean for later competition lookups. A null bean is
     * ignored and leaves earlier data in place. It writes to the bound views, so it must run after
     * initUI.
     */
    public void setData(FootballDetailBean detailBean) {
        if (detailBean != null) {
            mDetailBean = detailBean;
            GlideUtil.loadTeamImageDefault(getContext(), detailBean.getHome_team_log(), iv_home_logo);
            GlideUtil.loadTeamImageDefault(getContext(), detailBean.getHome_team_log(), iv_home_logo2);
            GlideUtil.loadTeamImageDefault(getContext(), detailBean.getHome_team_log(), iv_home_logo3);
            GlideUtil.loadTeamImageDefault(getContext(), detailBean.getHome_team_log(), iv_home_logo4);
            GlideUtil.loadTeamImageDefault(getContext(), detailBean.getAway_team_log(), iv_away_logo);
            GlideUtil.loadTeamImageDefault(getContext(), detailBean.getAway_team_log(), iv_away_logo2);
            GlideUtil.loadTeamImageDefault(getContext(), detailBean.getAway_team_log(), iv_away_logo3);
            // An empty or null name clears all copies instead of leaving text from an earlier
            // call. The logos above are loaded with whatever value the bean holds.
            if (!TextUtils.isEmpty(detailBean.getHome_team_name_zht())) {
                tv_home_name.setText(detailBean.getHome_team_name_zht());
                tv_home_name2.setText(detailBean.getHome_team_name_zht());
                tv_home_name3.setText(detailBean.getHome_team_name_zht());
                tv_home_name4.setText(detailBean.getHome_team_name_zht());
            } else {
                tv_home_name.setText("");
                tv_home_name2.setText("");
                tv_home_name3.setText("");
                tv_home_name4.setText("");
            }
            if (!TextUtils.isEmpty(detailBean.getAway_team_name_zht())) {
                tv_away_name.setText(detailBean.getAway_team_name_zht());
                tv_away_name2.setText(detailBean.getAway_team_name_zht());
                tv_away_name3.setText(detailBean.getAway_team_name_zht());
            } else {
                tv_away_name.setText("");
                tv_away_name2.setText("");
                tv_away_name3.setText("");
            }
        }
    }

    /**
     * Dispatches by view id. Each filter toggle flips its view's selected state, maps that state
     * to its filter field and re-requests only its own panel. Each 10/20 button restyles its pair
     * and changes that panel's limit. The other panels keep their data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the league page for this match's competition. Before setData has run, the
            // click does nothing.
            case R.id.tv_complete_ranking:
                if (mDetailBean != null) {
                    FootballLeagueActivity.forward(getContext(), mDetailBean.getCompetition_id());
                }
                break;
            case R.id.tv_history_filter_one:
                tv_history_filter_one.setSelected(!tv_history_filter_one.isSelected());
                if (tv_history_filter_one.isSelected()) {
                    mHistoryFilterOne = 1;
                } else {
                    mHistoryFilterOne = 0;
                }
                mvpPresenter.getFootballAnalysisHistory(mId, mHistoryFilterOne, mHistoryFilterTwo, mLimit);
                break;
            // When selected, the filter takes the competition id of this match. If no detail bean
            // has arrived yet, the view shows as selected while mHistoryFilterTwo keeps its
            // earlier value, and the request goes out with that value.
            case R.id.tv_history_filter_two:
                tv_history_filter_two.setSelected(!tv_history_filter_two.isSelected());
                if (tv_history_filter_two.isSelected()) {
                    if (mDetailBean != null) {
                        mHistoryFilterTwo = mDetailBean.getCompetition_id();
                    }
                } else {
                    mHistoryFilterTwo = 0;
                }
                mvpPresenter.getFootballAnalysisHistory(mId, mHistoryFilterOne, mHistoryFilterTwo, mLimit);
                break;
            case R.id.tv_history_recent_ten:
                // Ten rows are already requested, so returning here skips both the restyle and a
                // repeated request.
                if (mLimit == 10) {
                    return;
                }
                // The active button gets white text on the accent fill and the other goes back to
                // black text on a transparent fill, so the pair shows which limit is in use.
                tv_history_recent_ten.setTextColor(Color.WHITE);
                tv_history_recent_ten.setSolid(getResources().getColor(R.color.c_E9736A));
                tv_history_recent_twenty.setTextColor(Color.BLACK);
                tv_history_recent_twenty.setSolid(getResources().getColor(R.color.transparent));
                mLimit = 10;
                mvpPresenter.getFootballAnalysisHistory(mId, mHistoryFilterOne, mHistoryFilterTwo, mLimit);
                break;
            case R.id.tv_history_recent_twenty:
                if (mLimit == 20) {
                    return;
                }
                tv_history_recent_twenty.setTextColor(Color.WHITE);
                tv_history_recent_twenty.setSolid(getResources().getColor(R.color.c_E9736A));
                tv_history_recent_ten.setTextColor(Color.BLACK);
                tv_history_recent_ten.setSolid(getResources().getColor(R.color.transparent));
                mLimit = 20;
                mvpPresenter.getFootballAnalysisHistory(mId, mHistoryFilterOne, mHistoryFilterTwo, mLimit);
                break;
            // Same toggle pattern as the history panel, applied to the home team's recent matches.
            // Requests here pass 1 as the last argument.
            case R.id.tv_recent_home_filter_one:
                tv_recent_home_filter_one.setSelected(!tv_recent_home_filter_one.isSelected());
                if (tv_recent_home_filter_one.isSelected()) {
                    mRecentHomeFilterOne = 1;
                } else {
                    mRecentHomeFilterOne = 0;
                }
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentHomeFilterOne, mRecentHomeFilterTwo, mRecentHomeLimit, 1);
                break;
            // mRecentHomeFilterTwo follows the same rule as mHistoryFilterTwo: the competition id
            // when selected and a detail bean exists, and 0 when deselected.
            case R.id.tv_recent_home_filter_two:
                tv_recent_home_filter_two.setSelected(!tv_recent_home_filter_two.isSelected());
                if (tv_recent_home_filter_two.isSelected()) {
                    if (mDetailBean != null) {
                        mRecentHomeFilterTwo = mDetailBean.getCompetition_id();
                    }
                } else {
                    mRecentHomeFilterTwo = 0;
                }
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentHomeFilterOne, mRecentHomeFilterTwo, mRecentHomeLimit, 1);
                break;
            // Limit buttons for the home recent panel. They use the same early return and
            // restyling as the history pair, with mRecentHomeLimit as their state.
            case R.id.tv_recent_ten2:
                if (mRecentHomeLimit == 10) {
                    return;
                }
                tv_recent_ten2.setTextColor(Color.WHITE);
                tv_recent_ten2.setSolid(getResources().getColor(R.color.c_E9736A));
                tv_recent_twenty2.setTextColor(Color.BLACK);
                tv_recent_twenty2.setSolid(getResources().getColor(R.color.transparent));
                mRecentHomeLimit = 10;
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentHomeFilterOne, mRecentHomeFilterTwo, mRecentHomeLimit, 1);
                break;
            case R.id.tv_recent_twenty2:
                if (mRecentHomeLimit == 20) {
                    return;
                }
                tv_recent_twenty2.setTextColor(Color.WHITE);
                tv_recent_twenty2.setSolid(getResources().getColor(R.color.c_E9736A));
                tv_recent_ten2.setTextColor(Color.BLACK);
                tv_recent_ten2.setSolid(getResources().getColor(R.color.transparent));
                mRecentHomeLimit = 20;
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentHomeFilterOne, mRecentHomeFilterTwo, mRecentHomeLimit, 1);
                break;
            // Away recent panel: same toggle, limit and styling logic as the home panel, using the
            // mRecentAway* fields and passing 0 as the last argument.
            case R.id.tv_recent_away_filter_one:
                tv_recent_away_filter_one.setSelected(!tv_recent_away_filter_one.isSelected());
                if (tv_recent_away_filter_one.isSelected()) {
                    mRecentAwayFilterOne = 1;
                } else {
                    mRecentAwayFilterOne = 0;
                }
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentAwayFilterOne, mRecentAwayFilterTwo, mRecentAwayLimit, 0);
                break;
            case R.id.tv_recent_away_filter_two:
                tv_recent_away_filter_two.setSelected(!tv_recent_away_filter_two.isSelected());
                if (tv_recent_away_filter_two.isSelected()) {
                    if (mDetailBean != null) {
                        mRecentAwayFilterTwo = mDetailBean.getCompetition_id();
                    }
                } else {
                    mRecentAwayFilterTwo = 0;
                }
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentAwayFilterOne, mRecentAwayFilterTwo, mRecentAwayLimit, 0);
                break;
            case R.id.tv_recent_ten3:
                if (mRecentAwayLimit == 10) {
                    return;
                }
                tv_recent_ten3.setTextColor(Color.WHITE);
                tv_recent_ten3.setSolid(getResources().getColor(R.color.c_E9736A));
                tv_recent_twenty3.setTextColor(Color.BLACK);
                tv_recent_twenty3.setSolid(getResources().getColor(R.color.transparent));
                mRecentAwayLimit = 10;
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentAwayFilterOne, mRecentAwayFilterTwo, mRecentAwayLimit, 0);
                break;
            case R.id.tv_recent_twenty3:
                if (mRecentAwayLimit == 20) {
                    return;
                }
                tv_recent_twenty3.setTextColor(Color.WHITE);
                tv_recent_twenty3.setSolid(getResources().getColor(R.color.c_E9736A));
                tv_recent_ten3.setTextColor(Color.BLACK);
                tv_recent_ten3.setSolid(getResources().getColor(R.color.transparent));
                mRecentAwayLimit = 20;
                mvpPresenter.getFootballAnalysisRecent(mId, mRecentAwayFilterOne, mRecentAwayFilterTwo, mRecentAwayLimit, 0);
                break;
        }
    }

    /**
     * Layout inflated for this fragment; it must contain every id that initUI binds.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_match_analysis;
    }

    /**
     * Left empty; the refresh header is the only loading indicator this fragment drives.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(JsonBean model) {

    }

    /**
     * Ends the refresh spinner marked as failed. The views keep whatever they already showed.
     */
    @Override
    public void getDataFail(String msg) {
        smart_rl.finishRefresh(false);
    }

    /**
     * Fills the total goals and the per-slot counts for each team. Entry i of a scored list goes
     * into label i of mHomeList or mAwayList, so a list is expected to hold at most six values. A
     * null or empty scored list leaves that team's labels as they were.
     */
    @Override
    public void getDataSuccess(GoalDistributionBean homeBean, GoalDistributionBean awayBean) {
        // The refresh spinner is stopped by this callback or by a failure, so the other four
        // requests may still be in flight when it disappears.
        smart_rl.finishRefresh();
        if (homeBean.getScored() != null && homeBean.getScored().size() > 0) {
            tv_home_score.setText(String.valueOf(homeBean.getTotal()));
            for (int i = 0; i < homeBean.getScored().size(); i++) {
                mHomeList.get(i).setText(String.valueOf(homeBean.getScored().get(i)));
            }
        }
        if (awayBean.getScored() != null && awayBean.getScored().size() > 0) {
            tv_away_score.setText(String.valueOf(awayBean.getTotal()));
            for (int i = 0; i < awayBean.getScored().size(); i++) {
                mAwayList.get(i).setText(String.valueOf(awayBean.getScored().get(i)));
            }
        }
    }

    /**
     * Rebuilds both standings tables: the home team's into ll_one and the away team's into ll_two.
     */
    @Override
    public void getDataSuccess(List<List<String>> home, List<List<String>> away) {
        updateRanking(ll_one, home);
        updateRanking(ll_two, away);
    }

    /**
     * Fills the head-to-head panel: a three-part bar, the labels under it, the summary line and
     * the match list.
     */
    @Override
    public void getHistoryDataSuccess(List<MatchAnalysisBean> beans, List<String> overall) {
        // overall must hold at least nine numeric strings: indices 1 to 3 are read here and
        // updateStatusText reads up to index 8. Integer.valueOf throws on non-numeric text. An
        // empty or null list skips the bar and status but still replaces the match list.
        if (overall != null && overall.size() > 0) {
            int one = Integer.valueOf(overall.get(1));
            int two = Integer.valueOf(overall.get(2));
            int three = Integer.valueOf(overall.get(3));
            // The bar stacks three counts. Progress covers the first count, secondary progress
            // extends through the second, and the rest up to max is the third. For counts 5, 3 and
            // 2, max is 10, secondary progress is 8 and progress is 5.
            progressbar_one.setMax(one + two + three);
            progressbar_one.setSecondaryProgress(one + two);
            progressbar_one.setProgress(one);

            updateProgressText(one, two, three, ll_progress_text_one);
            updateStatusText(overall, tv_history_status);
        }
        // beans replaces the list whatever overall held.
        mHistoryAdapter.setNewData(beans);
    }

    /**
     * Fills the recent-match panel chosen by format. A format of 1 updates the home team's bar,
     * labels, summary and list, and any other value updates the away team's. overall has the same
     * layout as in getHistoryDataSuccess and is read the same way.
     */
    @Override
    public void getRecentDataSuccess(int format, List<MatchAnalysisBean> beans, List<String> overall) {
        if (overall != null && overall.size() > 0) {
            int one = Integer.valueOf(overall.get(1));
            int two = Integer.valueOf(overall.get(2));
            int three = Integer.valueOf(overall.get(3));
            if (format == 1) {
                progressbar_two.setMax(one + two + three);
                progressbar_two.setSecondaryProgress(one + two);
                progressbar_two.setProgress(one);

                updateProgressText(one, two, three, ll_progress_text_two);
                updateStatusText(overall, tv_recent_home_status);

                // Unlike the history panel, the match list is replaced only inside this branch, so
                // a null or empty overall leaves the previous rows in place.
                mHomeAdapter.setNewData(beans);
            } else {
                progressbar_three.setMax(one + two + three);
                progressbar_three.setSecondaryProgress(one + two);
                progressbar_three.setProgress(one);

                updateProgressText(one, two, three, ll_progress_text_three);
                updateStatusText(overall, tv_recent_away_status);

                mAwayAdapter.setNewData(beans);
            }

        }
    }

    /**
     * Rebuilds the label row under a bar, with one TextView per count, each as wide as its share
     * of a 218 dp track. Each share is rounded half-up to two decimals before scaling and then
     * truncated to whole pixels. With counts 5, 3 and 2 and a 218 dp track of 654 px, the labels
     * are 327, 196 and 130 px wide.
     */
    private void updateProgressText(int one, int two, int three, LinearLayout layout) {
        // Clearing first stops repeated callbacks from stacking extra labels.
        layout.removeAllViews();
        // label widths are proportional to the bar these values belong to
        int total = one + two + three;
        TextView tv_one = new TextView(getContext());
        int width = 0;
        // A zero count gets width 0, and a total of 0 skips the division that BigDecimal would
        // reject. For counts 1, 1 and 1, each share rounds to 0.33, so the three labels fill
        // slightly less than the full track.
        if (one > 0 && total > 0) {
            BigDecimal bd = new BigDecimal(one).divide(new BigDecimal(total), 2, BigDecimal.ROUND_HALF_UP);
            width = bd.multiply(new BigDecimal(DpUtil.dp2px(218))).intValue();
        }
        tv_one.setLayoutParams(new LinearLayout.LayoutParams(width, DpUtil.dp2px(13)));
        tv_one.setGravity(Gravity.CENTER);
        // Each count is followed by a string resource, and the three labels use three different
        // resources in the same order as the bar segments.
        tv_one.setText(one + getString(R.string.football_match_analysis_text5));
        tv_one.setTextSize(10);
        tv_one.setTextColor(Color.WHITE);
        layout.addView(tv_one);

        // Same width rule for the second count, with width reset to 0 first so the value from the
        // first label is not carried over.
        TextView tv_two = new TextView(getContext());
        width = 0;
        if (two > 0 && total > 0) {
            BigDecimal bd = new BigDecimal(two).divide(new BigDecimal(total), 2, BigDecimal.ROUND_HALF_UP);
            width = bd.multiply(new BigDecimal(DpUtil.dp2px(218))).intValue();
        }
        tv_two.setLayoutParams(new LinearLayout.LayoutParams(width, DpUtil.dp2px(13)));
        tv_two.setGravity(Gravity.CENTER);
        tv_two.setText(two + getString(R.string.football_match_analysis_text6));
        tv_two.setTextSize(10);
        tv_two.setTextColor(Color.WHITE);
        layout.addView(tv_two);

        TextView tv_three = new TextView(getContext());
        width = 0;
        if (three > 0 && total > 0) {
            BigDecimal bd = new BigDecimal(three).divide(new BigDecimal(total), 2, BigDecimal.ROUND_HALF_UP);
            width = bd.multiply(new BigDecimal(DpUtil.dp2px(218))).intValue();
        }
        tv_three.setLayoutParams(new LinearLayout.LayoutParams(width, DpUtil.dp2px(13)));
        tv_three.setGravity(Gravity.CENTER);
        tv_three.setText(three + getString(R.string.football_match_analysis_text7));
        tv_three.setTextSize(10);
        tv_three.setTextColor(Color.WHITE);
        layout.addView(tv_three);
    }

    /**
     * beans must have at least nine entries: index 0 is the match count, 4 to 6 are percentages,
     * and 7 and 8 are the goals scored and conceded.
     */
    private void updateStatusText(List<String> beans, TextView textView) {
        // Builds the summary line from overall: the match count from index 0, goals for and
        // against from indices 7 and 8, then the three percentages from indices 4, 5 and 6. Each
        // value is then colored with the accent color by a span whose start skips the fixed
        // characters in front of it.
        String one = "近" + beans.get(0) + "场 ";
        String two = "进" + beans.get(7) + "球";
        String three = "/失" + beans.get(8) + "球 ";
        String four = "胜率" + beans.get(4) + "%";
        String five = "/赢率" + beans.get(5) + "%";
        String six = "/大率" + beans.get(6) + "%";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(one + two + three + four + five + six);
        // The start is one.length() + 1, which is one character past the prefix of two. With
        // overall[0] = "10" and overall[7] = "15", one has length 5, so the span covers indices 6
        // and 7, exactly "15".
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), one.length() + 1, one.length() + 1 + beans.get(7).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // An offset of 2 skips "/失". The span length uses beans.get(8), the same value that was
        // placed in the text.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), one.length() + two.length() + 2, one.length() + two.length() + 2 + beans.get(8).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // An offset of 2 skips the two-character prefix of four. Continuing the example with
        // overall[8] = "8", three has length 5, so four starts at index 14 and its percentage
        // starts at index 16.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), one.length() + two.length() + three.length() + 2, one.length() + two.length() + three.length() + 2 + beans.get(4).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // An offset of 3 skips the three-character prefix of five, which starts right after four
        // ends.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), one.length() + two.length() + three.length() + four.length() + 3, one.length() + two.length() + three.length() + four.length() + 3 + beans.get(5).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // six also has a three-character prefix, so it uses the same offset of 3. Every span
        // length comes from the value string itself, so multi-digit values are covered in full.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_E9736A)), one.length() + two.length() + three.length() + four.length() + five.length() + 3, one.length() + two.length() + three.length() + four.length() + five.length() + 3 + beans.get(6).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Rebuilds a standings table with one inflated row per inner list. The first row is titled
     * with text11, the second with text12 and every later one with text13. Each inner list must
     * hold at least seven strings, shown in the seven columns in order. An empty data list leaves
     * the table empty.
     */
    private void updateRanking(ViewGroup layout, List<List<String>> data) {
        layout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Inflating without a parent drops the layout attributes on the XML root, so the 42 dp
            // row height is set in code on the next line.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_fb_match_analysis_ranking, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(42)));
            ViewGroup ll_root = view.findViewById(R.id.ll_root);
            // Even rows are white and odd rows use R.color.c_FAFAFA, which stripes the table.
            if (i % 2 == 0) {
                ll_root.setBackgroundColor(Color.WHITE);
            } else {
                ll_root.setBackgroundColor(getResources().getColor(R.color.c_FAFAFA));
            }
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_one = view.findViewById(R.id.tv_one);
            TextView tv_two = view.findViewById(R.id.tv_two);
            TextView tv_three = view.findViewById(R.id.tv_three);
            TextView tv_four = view.findViewById(R.id.tv_four);
            TextView tv_five = view.findViewById(R.id.tv_five);
            TextView tv_six = view.findViewById(R.id.tv_six);
            TextView tv_seven = view.findViewById(R.id.tv_seven);
            if (i == 0) {
                tv_title.setText(getString(R.string.football_match_analysis_text11));
            } else if (i == 1) {
                tv_title.setText(getString(R.string.football_match_analysis_text12));
            } else {
                tv_title.setText(getString(R.string.football_match_analysis_text13));
            }
            // Index 0 of the inner list goes to tv_one, and so on through index 6 to tv_seven.
            List<String> bean = data.get(i);
            tv_one.setText(bean.get(0));
            tv_two.setText(bean.get(1));
            tv_three.setText(bean.get(2));
            tv_four.setText(bean.get(3));
            tv_five.setText(bean.get(4));
            tv_six.setText(bean.get(5));
            tv_seven.setText(bean.get(6));
            layout.addView(view);
        }
    }
}
