/*
 * Shows a club's season statistics as seven lists. Six of them are filled from one presenter
 * request. The seventh, the analysis list, is fetched again whenever the home/away or count/number
 * filters change. initUI reads the arguments and binds the views, and initData then builds each
 * list's adapter and sends both requests, so initData depends on the views found in initUI. The
 * presenter answers through the two getDataSuccess overloads, which replace adapter contents
 * wholesale, and the filter state kept in mType and mType2 travels with every analysis request.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballClubDataAnalysisAdapter;
import com.zalbenex.live.adapter.FootballClubDataDaXiaoQiuAdapter;
import com.zalbenex.live.adapter.FootballClubDataDanShuangAdapter;
import com.zalbenex.live.adapter.FootballClubDataDistributionAdapter;
import com.zalbenex.live.adapter.FootballClubDataRangqiuAdapter;
import com.zalbenex.live.adapter.FootballClubDataScoreAdapter;
import com.zalbenex.live.model.ClubDataBean;
import com.zalbenex.live.model.ClubDataDistributionBean;
import com.zalbenex.live.model.ClubDataIndexBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.data.FootballClubDataInnerPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubDataInnerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队数据分页里面的某个Fragment
 */
public class FootballClubDataInnerFragment extends MvpFragment<FootballClubDataInnerPresenter> implements FootballClubDataInnerView, View.OnClickListener {

    /**
     * Club id, read from the arguments in initUI and passed unchanged to every presenter call
     * together with the two season ids below.
     */
    private int mId;
    private int mSeasonId;
    private String mSeasonId2;
    /**
     * Home/away filter: 0 means neither is chosen, 1 home, 2 away. It starts at 0 and only onClick
     * changes it.
     */
    private int mType;
    private FootballClubDataScoreAdapter mScoreAdapter;
    private FootballClubDataRangqiuAdapter mRangqiuAdapter;
    private FootballClubDataDaXiaoQiuAdapter mDaxiaoAdapter;
    private FootballClubDataDistributionAdapter mDistributionAdapter;
    private FootballClubDataDanShuangAdapter mDanShuangAdapter;
    /**
     * Same adapter class and row layout as mDistributionAdapter, but shown in rv_cr under its own
     * header.
     */
    private FootballClubDataDistributionAdapter mCrAdapter;
    private FootballClubDataAnalysisAdapter mAnalysisAdapter;

    private RecyclerView rv_score;
    private RecyclerView rv_rangqiu;
    private RecyclerView rv_daxiaoqiu;
    private RecyclerView rv_distribution;
    private RecyclerView rv_danshuang;
    private RecyclerView rv_cr;
    private RecyclerView rv_analysis;

    private SuperTextView tv_home;
    private SuperTextView tv_away;
    private SuperTextView tv_count;
    private SuperTextView tv_number;
    /**
     * Count/number filter: 0 while tv_count is chosen, 1 while tv_number is. It starts at 0 and is
     * sent with every analysis request.
     */
    private int mType2;

    /**
     * Packs the three ids into the arguments bundle, which Android keeps when it recreates the
     * fragment. initUI reads them back under the same keys.
     */
    public static FootballClubDataInnerFragment newInstance(int id, int seasonId, String seasonId2) {
        FootballClubDataInnerFragment fragment = new FootballClubDataInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("seasonId", seasonId);
        bundle.putString("seasonId2", seasonId2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_data_inner;
    }

    @Override
    protected FootballClubDataInnerPresenter createPresenter() {
        return new FootballClubDataInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        mId = getArguments().getInt("id");
        mSeasonId = getArguments().getInt("seasonId");
        mSeasonId2 = getArguments().getString("seasonId2");
        rv_score = findViewById(R.id.rv_score);
        rv_rangqiu = findViewById(R.id.rv_rangqiu);
        rv_daxiaoqiu = findViewById(R.id.rv_daxiaoqiu);
        rv_distribution = findViewById(R.id.rv_distribution);
        rv_danshuang = findViewById(R.id.rv_danshuang);
        rv_cr = findViewById(R.id.rv_cr);
        tv_home = findViewById(R.id.tv_home);
        tv_away = findViewById(R.id.tv_away);
        tv_count = findViewById(R.id.tv_count);
        tv_number = findViewById(R.id.tv_number);
        rv_analysis = findViewById(R.id.rv_analysis);

        // All four filter buttons share onClick, which tells them apart by view id.
        tv_home.setOnClickListener(this);
        tv_away.setOnClickListener(this);
        tv_count.setOnClickListener(this);
        tv_number.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Every list starts with an empty ArrayList and is filled later by getDataSuccess. The
        // score list is the only one without a header row.
        mScoreAdapter = new FootballClubDataScoreAdapter(R.layout.item_football_club_data_score, new ArrayList<>());
        rv_score.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_score.setAdapter(mScoreAdapter);

        mRangqiuAdapter = new FootballClubDataRangqiuAdapter(R.layout.item_football_club_data_rangqiu, new ArrayList<>());
        // Inflating with a null parent drops the layout parameters of the header's root view, so
        // the full-width, 26dp-high size is set in code. Each header below follows the same
        // pattern.
        View headView1 = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_rangqiu_head, null);
        headView1.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mRangqiuAdapter.addHeaderView(headView1);
        rv_rangqiu.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_rangqiu.setAdapter(mRangqiuAdapter);

        // Reuses the rangqiu row layout, as mDanShuangAdapter does further down, but under its own
        // header.
        mDaxiaoAdapter = new FootballClubDataDaXiaoQiuAdapter(R.layout.item_football_club_data_rangqiu, new ArrayList<>());
        View headView2 = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_daxiaoqiu_head, null);
        headView2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mDaxiaoAdapter.addHeaderView(headView2);
        rv_daxiaoqiu.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_daxiaoqiu.setAdapter(mDaxiaoAdapter);

        mDistributionAdapter = new FootballClubDataDistributionAdapter(R.layout.item_football_club_data_distribution, new ArrayList<>());
        View headView3 = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_distribution_head, null);
        headView3.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mDistributionAdapter.addHeaderView(headView3);
        rv_distribution.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_distribution.setAdapter(mDistributionAdapter);

        mDanShuangAdapter = new FootballClubDataDanShuangAdapter(R.layout.item_football_club_data_rangqiu, new ArrayList<>());
        View headView4 = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_danshuang_head, null);
        headView4.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mDanShuangAdapter.addHeaderView(headView4);
        rv_danshuang.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_danshuang.setAdapter(mDanShuangAdapter);

        mCrAdapter = new FootballClubDataDistributionAdapter(R.layout.item_football_club_data_distribution, new ArrayList<>());
        View headView5 = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_cr_head, null);
        headView5.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mCrAdapter.addHeaderView(headView5);
        rv_cr.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_cr.setAdapter(mCrAdapter);

        mAnalysisAdapter = new FootballClubDataAnalysisAdapter(R.layout.item_football_club_data_analysis, new ArrayList<>());
        View headView6 = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_analysis_head, null);
        headView6.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mAnalysisAdapter.addHeaderView(headView6);
        rv_analysis.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_analysis.setAdapter(mAnalysisAdapter);

        // Both requests go out together. The analysis request carries the starting filters, mType
        // 0 and mType2 0.
        mvpPresenter.getData(mId, mSeasonId, mSeasonId2);
        mvpPresenter.getDataAnalysis(mId, mSeasonId, mSeasonId2, mType, mType2);
    }

    /**
     * Takes the six lists of the first request in the order the presenter passes them and replaces
     * each adapter's data with the matching list.
     */
    @Override
    public void getDataSuccess(List<ClubDataBean> scoreList, List<ClubDataIndexBean> rangqiuList, List<ClubDataIndexBean> daxiaoList, List<ClubDataDistributionBean> distributionList, List<ClubDataIndexBean> danShuangList, List<ClubDataDistributionBean> crList) {
        mScoreAdapter.setNewData(scoreList);
        mRangqiuAdapter.setNewData(rangqiuList);
        mDaxiaoAdapter.setNewData(daxiaoList);
        mDistributionAdapter.setNewData(distributionList);
        mDanShuangAdapter.setNewData(danShuangList);
        mCrAdapter.setNewData(crList);
    }

    /**
     * Takes only the analysis list, where each inner list of integers is one row for
     * mAnalysisAdapter. It arrives after start-up and after every filter tap that reaches the
     * request at the end of onClick.
     */
    @Override
    public void getDataSuccess(List<List<Integer>> analysisList) {
        mAnalysisAdapter.setNewData(analysisList);
    }

    /**
     * A failure changes nothing, so every list keeps the data it last showed.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Updates the filter state and the button colours, then requests the analysis again with
        // the new filters.
        switch (v.getId()) {
            case R.id.tv_home:
                // Home works as a toggle. From 0 or 2 it selects home and clears away's highlight;
                // from 1 it goes back to 0. Example: mType is 2 and home is tapped, so mType
                // becomes 1, home turns white on c_E9736A, away turns c_333333 on transparent, and
                // the request is sent with 1.
                if (mType == 0 || mType == 2) {
                    mType = 1;
                    tv_home.setTextColor(getResources().getColor(R.color.white));
                    tv_home.setSolid(getResources().getColor(R.color.c_E9736A));

                    tv_away.setTextColor(getResources().getColor(R.color.c_333333));
                    tv_away.setSolid(getResources().getColor(R.color.transparent));
                } else if (mType == 1) {
                    mType = 0;
                    tv_home.setTextColor(getResources().getColor(R.color.c_333333));
                    tv_home.setSolid(getResources().getColor(R.color.transparent));
                }
                break;
            case R.id.tv_away:
                // Away mirrors home: from 0 or 1 it selects away, and from 2 it returns to 0,
                // clearing only its own highlight.
                if (mType == 0 || mType == 1) {
                    mType = 2;
                    tv_home.setTextColor(getResources().getColor(R.color.c_333333));
                    tv_home.setSolid(getResources().getColor(R.color.transparent));

                    tv_away.setTextColor(getResources().getColor(R.color.white));
                    tv_away.setSolid(getResources().getColor(R.color.c_E9736A));
                } else if (mType == 2) {
                    mType = 0;
                    tv_away.setTextColor(getResources().getColor(R.color.c_333333));
                    tv_away.setSolid(getResources().getColor(R.color.transparent));
                }
                break;
            case R.id.tv_count:
                // Count and number act as a pair, and mType2 always holds one of them. Tapping the
                // already chosen one returns before the request at the end, so no reload happens.
                if (mType2 == 0) {
                    return;
                }
                mType2 = 0;
                tv_count.setTextColor(getResources().getColor(R.color.white));
                tv_count.setSolid(getResources().getColor(R.color.c_E9736A));

                tv_number.setTextColor(getResources().getColor(R.color.c_333333));
                tv_number.setSolid(getResources().getColor(R.color.transparent));
                break;
            case R.id.tv_number:
                // Same early return when number is already chosen. Otherwise mType2 becomes 1 and
                // the highlight moves from tv_count to tv_number.
                if (mType2 == 1) {
                    return;
                }
                mType2 = 1;
                tv_count.setTextColor(getResources().getColor(R.color.c_333333));
                tv_count.setSolid(getResources().getColor(R.color.transparent));

                tv_number.setTextColor(getResources().getColor(R.color.white));
                tv_number.setSolid(getResources().getColor(R.color.c_E9736A));
                break;
        }
        // Reached after every home or away tap, but only after count or number taps that actually
        // changed mType2.
        mvpPresenter.getDataAnalysis(mId, mSeasonId, mSeasonId2, mType, mType2);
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

}
