/*
 * Shows a basketball match analysis screen with a team comparison, per-game stats,
 * point-difference tables and a half data table, all keyed by the match id passed to newInstance.
 * The presenter is asked for four datasets, and each view callback turns its response into rows
 * for one RecyclerView adapter. setData supplies logos, names and the competition id; until it
 * runs, the league link does nothing and half-filter toggles send no request. The four
 * point-difference lists are cached, so the filter and ten/twenty toggles only swap adapter data,
 * while each half-filter toggle sends a new request. Pull-to-refresh repeats the four requests
 * with the current filter states.
 */
package com.zalbenex.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballLeagueActivity;
import com.zalbenex.live.adapter.BkAnalysisDataAdapter;
import com.zalbenex.live.adapter.BkAnalysisDiffAdapter;
import com.zalbenex.live.adapter.BkAnalysisTeamAdapter;
import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.model.BkAnalysisDataBean;
import com.zalbenex.live.model.BkAnalysisDiffBean;
import com.zalbenex.live.model.BkAnalysisTeamBean;
import com.zalbenex.live.presenter.match.BasketballMatchAnalysisPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.BasketballMatchAnalysisView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view through the BasketballMatchAnalysisView callbacks and handles every
 * tap on its toggles with the single onClick below.
 */
public class BasketballMatchAnalysisFragment extends MvpFragment<BasketballMatchAnalysisPresenter> implements BasketballMatchAnalysisView, View.OnClickListener {

    /**
     * Pull-to-refresh container whose header is stopped by getDataSuccess or getDataFail, never by
     * the other three callbacks.
     */
    private SmartRefreshLayout smart_rl;

    private ImageView iv_home_logo;
    private TextView tv_home_name;
    private TextView tv_home_score;
    private ImageView iv_away_logo;
    private TextView tv_away_name;
    private TextView tv_away_score;
    /**
     * The logo and name views come in four numbered sets (none, 2, 3, 4), and setData writes the
     * same home or away team to every set.
     */
    private ImageView iv_home_logo2;
    private TextView tv_home_name2;
    private ImageView iv_away_logo2;
    private TextView tv_away_name2;
    private ImageView iv_home_logo3;
    private TextView tv_home_name3;
    private ImageView iv_away_logo3;
    private TextView tv_away_name3;
    private ImageView iv_home_logo4;
    private TextView tv_home_name4;
    private ImageView iv_away_logo4;
    private TextView tv_away_name4;
    private RecyclerView rv_team;
    private RecyclerView rv_data;
    private TextView tv_diff_filter;
    private SuperTextView tv_diff_ten;
    private SuperTextView tv_diff_twenty;
    private RecyclerView rv_diff;
    private TextView tv_half_filter_one;
    private TextView tv_half_filter_two;
    private RecyclerView rv_half;

    private BkAnalysisTeamAdapter mTeamAdapter;
    private BkAnalysisDataAdapter mDataAdapter;
    private BkAnalysisDiffAdapter mDiffAdapter;
    private BkAnalysisDiffAdapter mHalfAdapter;

    /**
     * Stays null until setData receives a non-null bean. Every use of the competition id below
     * checks it first.
     */
    private BasketballDetailBean mDetailBean;

    //filter off: ten / twenty
    private List<BkAnalysisDiffBean> mOneList = new ArrayList<>();
    /**
     * These four lists start empty and are replaced as a group by getAnalysisDiffSuccess, so
     * updateDiffData before that response shows an empty table instead of failing.
     */
    private List<BkAnalysisDiffBean> mTwoList = new ArrayList<>();
    //filter on: ten / twenty
    private List<BkAnalysisDiffBean> mThreeList = new ArrayList<>();
    private List<BkAnalysisDiffBean> mFourList = new ArrayList<>();

    /**
     * Match id read once in initUI and passed unchanged to every presenter request.
     */
    private int mId;

    /**
     * Stores the id under the "id" key that initUI reads back. A fragment built any other way has
     * no arguments to read.
     */
    public static BasketballMatchAnalysisFragment newInstance(int id) {
        BasketballMatchAnalysisFragment fragment = new BasketballMatchAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_match_analysis;
    }

    @Override
    protected BasketballMatchAnalysisPresenter createPresenter() {
        return new BasketballMatchAnalysisPresenter(this);
    }

    @Override
    protected void initUI() {
        // Requires arguments set by newInstance, because getArguments() returns null otherwise and
        // this line would throw.
        mId = getArguments().getInt("id");

        smart_rl = findViewById(R.id.smart_rl);

        iv_home_logo = findViewById(R.id.iv_home_logo);
        tv_home_name = findViewById(R.id.tv_home_name);
        tv_home_score = findViewById(R.id.tv_home_score);
        iv_away_logo = findViewById(R.id.iv_away_logo);
        tv_away_name = findViewById(R.id.tv_away_name);
        tv_away_score = findViewById(R.id.tv_away_score);

        iv_home_logo2 = findViewById(R.id.iv_home_logo2);
        tv_home_name2 = findViewById(R.id.tv_home_name2);
        iv_away_logo2 = findViewById(R.id.iv_away_logo2);
        tv_away_name2 = findViewById(R.id.tv_away_name2);

        iv_home_logo3 = findViewById(R.id.iv_home_logo3);
        tv_home_name3 = findViewById(R.id.tv_home_name3);
        iv_away_logo3 = findViewById(R.id.iv_away_logo3);
        tv_away_name3 = findViewById(R.id.tv_away_name3);

        iv_home_logo4 = findViewById(R.id.iv_home_logo4);
        tv_home_name4 = findViewById(R.id.tv_home_name4);
        iv_away_logo4 = findViewById(R.id.iv_away_logo4);
        tv_away_name4 = findViewById(R.id.tv_away_name4);

        rv_team = findViewById(R.id.rv_team);
        rv_data = findViewById(R.id.rv_data);

        tv_diff_filter = findViewById(R.id.tv_diff_filter);
        tv_diff_ten = findViewById(R.id.tv_diff_ten);
        tv_diff_twenty = findViewById(R.id.tv_diff_twenty);
        rv_diff = findViewById(R.id.rv_diff);

        tv_half_filter_one = findViewById(R.id.tv_half_filter_one);
        tv_half_filter_two = findViewById(R.id.tv_half_filter_two);
        rv_half = findViewById(R.id.rv_half);

        // The ranking link is not kept as a field; it only needs the listener, and onClick tells
        // it apart by its id.
        findViewById(R.id.tv_complete_ranking).setOnClickListener(this);
        tv_diff_filter.setOnClickListener(this);
        tv_diff_ten.setOnClickListener(this);
        tv_diff_twenty.setOnClickListener(this);
        tv_half_filter_one.setOnClickListener(this);
        tv_half_filter_two.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //刷新头部样式设置
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_E9736A));
        smart_rl.setRefreshHeader(header);
        // Only refresh is used, so the empty onLoadMore callback below is not reached while
        // load-more is off.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh sends the same four requests as the first load. Only getDataSuccess
                // and getDataFail call finishRefresh, so the header stops when the team data
                // arrives or any of the four fails.
                mvpPresenter.getTeamData(mId);
                mvpPresenter.getCourtData(mId);
                mvpPresenter.getDiff(mId);
                // Sends 1 or 0 for the first half filter. It sends the competition id only when
                // the second filter is on and the detail bean is present, otherwise 0.
                mvpPresenter.getHalfData(mId, tv_half_filter_one.isSelected() ? 1 : 0,
                        tv_half_filter_two.isSelected() && mDetailBean != null ? mDetailBean.getCompetition_id() : 0);
            }
        });

        // Ten is the default choice, so updateDiffData shows mOneList or mThreeList until twenty
        // is tapped. The selected colors for this state are not set here, only in onClick.
        tv_diff_ten.setSelected(true);

        mTeamAdapter = new BkAnalysisTeamAdapter(R.layout.item_bk_analysis_team, new ArrayList<>());
        rv_team.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_team.setAdapter(mTeamAdapter);

        mDataAdapter = new BkAnalysisDataAdapter(R.layout.item_bk_analysis_data, new ArrayList<>());
        rv_data.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_data.setAdapter(mDataAdapter);

        mDiffAdapter = new BkAnalysisDiffAdapter(R.layout.item_bk_analysis_diff, new ArrayList<>());
        rv_diff.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_diff.setAdapter(mDiffAdapter);

        // The half table uses the same adapter class and row layout as the point-difference table,
        // since both take BkAnalysisDiffBean lists.
        mHalfAdapter = new BkAnalysisDiffAdapter(R.layout.item_bk_analysis_diff, new ArrayList<>());
        rv_half.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_half.setAdapter(mHalfAdapter);

        mvpPresenter.getTeamData(mId);
        mvpPresenter.getCourtData(mId);
        mvpPresenter.getDiff(mId);
        // The first half request always sends 0 for the competition, because the second filter's
        // competition id is not applied here.
        mvpPresenter.getHalfData(mId, tv_half_filter_one.isSelected() ? 1 : 0, 0);
    }

    /**
     * Ignores a null bean so an earlier one stays in effect. Otherwise it stores the bean for the
     * league link and the half filters, then fills all four header sets.
     */
    public void setData(BasketballDetailBean basketballDetailBean) {
        if (basketballDetailBean == null) return;
        this.mDetailBean = basketballDetailBean;
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getHome_team_logo(), iv_home_logo);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getHome_team_logo(), iv_home_logo2);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getHome_team_logo(), iv_home_logo3);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getHome_team_logo(), iv_home_logo4);
        if (!TextUtils.isEmpty(basketballDetailBean.getHome_team_name())) {
            tv_home_name.setText(basketballDetailBean.getHome_team_name());
            tv_home_name2.setText(basketballDetailBean.getHome_team_name());
            tv_home_name3.setText(basketballDetailBean.getHome_team_name());
            tv_home_name4.setText(basketballDetailBean.getHome_team_name());
        } else {
            // Clearing to an empty string keeps a name from an earlier bean from staying on screen
            // when the new one has no name.
            tv_home_name.setText("");
            tv_home_name2.setText("");
            tv_home_name3.setText("");
            tv_home_name4.setText("");
        }
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getAway_team_logo(), iv_away_logo);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getAway_team_logo(), iv_away_logo2);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getAway_team_logo(), iv_away_logo3);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getAway_team_logo(), iv_away_logo4);
        if (!TextUtils.isEmpty(basketballDetailBean.getAway_team_name())) {
            tv_away_name.setText(basketballDetailBean.getAway_team_name());
            tv_away_name2.setText(basketballDetailBean.getAway_team_name());
            tv_away_name3.setText(basketballDetailBean.getAway_team_name());
            tv_away_name4.setText(basketballDetailBean.getAway_team_name());
        } else {
            tv_away_name.setText("");
            tv_away_name2.setText("");
            tv_away_name3.setText("");
            tv_away_name4.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete_ranking: {
                // Tapping before setData has delivered a bean does nothing, because the
                // competition id is needed to open the league screen.
                if (mDetailBean != null) {
                    BasketballLeagueActivity.forward(getContext(), mDetailBean.getCompetition_id());
                }
                break;
            }
            case R.id.tv_diff_filter: {
                // Flipping the filter only reselects from the cached lists. For example, filter on
                // with ten selected shows mThreeList, and no request is sent.
                tv_diff_filter.setSelected(!tv_diff_filter.isSelected());
                updateDiffData();
                break;
            }
            case R.id.tv_diff_ten: {
                // Tapping the option that is already selected does nothing. Otherwise the two
                // options swap selection and colors, so exactly one of ten or twenty stays
                // selected.
                if (!tv_diff_ten.isSelected()) {
                    tv_diff_ten.setSelected(true);
                    tv_diff_twenty.setSelected(false);
                    tv_diff_ten.setTextColor(Color.WHITE);
                    tv_diff_ten.setSolid(getResources().getColor(R.color.c_E9736A));
                    tv_diff_twenty.setTextColor(Color.BLACK);
                    tv_diff_twenty.setSolid(getResources().getColor(R.color.transparent));
                    updateDiffData();
                }
                break;
            }
            case R.id.tv_diff_twenty: {
                if (!tv_diff_twenty.isSelected()) {
                    tv_diff_ten.setSelected(false);
                    tv_diff_twenty.setSelected(true);
                    tv_diff_twenty.setTextColor(Color.WHITE);
                    tv_diff_twenty.setSolid(getResources().getColor(R.color.c_E9736A));
                    tv_diff_ten.setTextColor(Color.BLACK);
                    tv_diff_ten.setSolid(getResources().getColor(R.color.transparent));
                    updateDiffData();
                }
                break;
            }
            case R.id.tv_half_filter_one: {
                // The toggle always changes state, but without the detail bean no request is sent.
                // The new state then takes effect on the next refresh or toggle.
                tv_half_filter_one.setSelected(!tv_half_filter_one.isSelected());
                if (mDetailBean != null)
                    mvpPresenter.getHalfData(mId,
                            tv_half_filter_one.isSelected() ? 1 : 0,
                            tv_half_filter_two.isSelected() ? mDetailBean.getCompetition_id() : 0);
                break;
            }
            case R.id.tv_half_filter_two: {
                tv_half_filter_two.setSelected(!tv_half_filter_two.isSelected());
                if (mDetailBean != null)
                    mvpPresenter.getHalfData(mId,
                            tv_half_filter_one.isSelected() ? 1 : 0,
                            tv_half_filter_two.isSelected() ? mDetailBean.getCompetition_id() : 0);
                break;
            }
        }

    }

    /**
     * Picks one of the four cached lists from two flags. The filter chooses between mOne/mTwo and
     * mThree/mFour, and ten or twenty chooses within that pair. For example, filter off with
     * twenty selected gives mTwoList.
     */
    private void updateDiffData() {
        if (tv_diff_filter.isSelected()) {
            if (tv_diff_ten.isSelected()) {
                mDiffAdapter.setNewData(mThreeList);
            } else {
                mDiffAdapter.setNewData(mFourList);
            }
        } else {
            if (tv_diff_ten.isSelected()) {
                mDiffAdapter.setNewData(mOneList);
            } else {
                mDiffAdapter.setNewData(mTwoList);
            }
        }

    }

    /**
     * Handles the team response and finishes the refresh whether or not the list can be used.
     * Index 0 is read as home and index 1 as away, so a list with fewer than two entries leaves
     * the previous rows and scores in place.
     */
    @Override
    public void getDataSuccess(List<BkAnalysisTeamBean> list) {
        smart_rl.finishRefresh();
        if (list != null && list.size() > 1) {
            BkAnalysisTeamBean home = list.get(0);
            BkAnalysisTeamBean away = list.get(1);
            // A score is only overwritten when the new record is non-empty, so an empty record
            // keeps the old text.
            if (!TextUtils.isEmpty(home.getWar_record())) tv_home_score.setText(home.getWar_record());
            if (!TextUtils.isEmpty(away.getWar_record())) tv_away_score.setText(away.getWar_record());
            List<BkAnalysisTeamBean> nList = new ArrayList<>();
            // Each row pairs a label with the home and away values of one field, giving six rows
            // in this fixed order.
            nList.add(new BkAnalysisTeamBean(getString(R.string.ranking), home.getPosition(), away.getPosition()));
            nList.add(new BkAnalysisTeamBean(getString(R.string.win_rate2), home.getWon_rate(), away.getWon_rate()));
            nList.add(new BkAnalysisTeamBean(getString(R.string.team_status_text1), home.getStreaks_str(), away.getStreaks_str()));
            nList.add(new BkAnalysisTeamBean(getString(R.string.team_status_text2), home.getLast_10(), away.getLast_10()));
            nList.add(new BkAnalysisTeamBean(getString(R.string.team_status_text3), home.getHome(), away.getHome()));
            nList.add(new BkAnalysisTeamBean(getString(R.string.team_status_text4), home.getAway(), away.getAway()));
            mTeamAdapter.setNewData(nList);
        }
    }

    /**
     * Passing false ends the refresh animation as a failure. The message is not shown.
     */
    @Override
    public void getDataFail(String msg) {
        smart_rl.finishRefresh(false);
    }

    /**
     * Uses the same home/away pairing as getDataSuccess and builds eight stat rows. It does not
     * finish the refresh, and a list with fewer than two entries leaves the old rows.
     */
    @Override
    public void getAnalysisDataSuccess(List<BkAnalysisDataBean> list) {
        if (list != null && list.size() > 1) {
            BkAnalysisDataBean home = list.get(0);
            BkAnalysisDataBean away = list.get(1);
            List<BkAnalysisDataBean> nList = new ArrayList<>();
            nList.add(new BkAnalysisDataBean(getString(R.string.score), home.getPoints(), away.getPoints()));
            nList.add(new BkAnalysisDataBean(getString(R.string.backboard), home.getRebounds(), away.getRebounds()));
            nList.add(new BkAnalysisDataBean(getString(R.string.assist), home.getAssists(), away.getAssists()));
            nList.add(new BkAnalysisDataBean(getString(R.string.block_shot), home.getBlocks(), away.getBlocks()));
            nList.add(new BkAnalysisDataBean(getString(R.string.tackle), home.getSteals(), away.getSteals()));
            nList.add(new BkAnalysisDataBean(getString(R.string.per_game_data_text1), home.getField_goals_accuracy(), away.getField_goals_accuracy()));
            nList.add(new BkAnalysisDataBean(getString(R.string.per_game_data_text2), home.getThree_points_accuracy(), away.getThree_points_accuracy()));
            nList.add(new BkAnalysisDataBean(getString(R.string.per_game_data_text3), home.getFree_throws_accuracy(), away.getFree_throws_accuracy()));
            mDataAdapter.setNewData(nList);
        }
    }

    @Override
    public void getAnalysisDiffSuccess(List<BkAnalysisDiffBean> mOneList, List<BkAnalysisDiffBean> mTwoList, List<BkAnalysisDiffBean> mThreeList, List<BkAnalysisDiffBean> mFourList) {
        // The parameters share the field names, so this. is needed to replace the cached lists
        // instead of assigning the parameters to themselves.
        this.mOneList = mOneList;
        this.mTwoList = mTwoList;
        this.mThreeList = mThreeList;
        this.mFourList = mFourList;

        // Redraws using the current filter and ten/twenty state, so the user's choice survives a
        // refresh.
        updateDiffData();
    }

    @Override
    public void getAnalysisHalfSuccess(List<BkAnalysisDiffBean> list) {
        // The list goes to the adapter as received, without the size check the other callbacks
        // apply.
        mHalfAdapter.setNewData(list);
    }

    /**
     * The presenter's loading hooks have no effect here. Progress is shown only through the
     * refresh header.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
