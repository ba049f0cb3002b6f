/*
 * Displays a club's season data for the id and two season values passed through newInstance,
 * filling six RecyclerViews (rv_score, rv_rangfen, rv_zongfen, rv_danshuang, rv_diff, rv_half)
 * from one presenter response. initUI reads the arguments and binds the views. initData builds
 * each adapter with its header row and then asks the presenter for data, and getDataSuccess pushes
 * the lists into the adapters. The tv_win and tv_lose buttons switch rv_diff between two stored
 * lists, and each switch re-sums that list into three header counters. rv_half gets the same
 * summing once, when data arrives.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.BasketballClubDataDiffAdapter;
import com.zalbenex.live.adapter.BasketballClubDataScoreAdapter;
import com.zalbenex.live.adapter.FootballClubDataDaXiaoQiuAdapter;
import com.zalbenex.live.adapter.FootballClubDataDanShuangAdapter;
import com.zalbenex.live.adapter.FootballClubDataRangqiuAdapter;
import com.zalbenex.live.model.ClubDataBean;
import com.zalbenex.live.model.ClubDataDistributionBean;
import com.zalbenex.live.model.ClubDataIndexBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.data.BasketballClubDataInnerPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.BasketballClubDataInnerView;

import java.util.ArrayList;
import java.util.List;

public class BasketballClubDataInnerFragment  extends MvpFragment<BasketballClubDataInnerPresenter> implements BasketballClubDataInnerView, View.OnClickListener {

    /**
     * Club id and the two season values from the arguments; all three go unchanged to the
     * presenter in initData.
     */
    private int mId;
    private int mSeasonId;
    private String mSeasonId2;
    private RecyclerView rv_score, rv_rangfen, rv_zongfen, rv_danshuang, rv_diff, rv_half;
    private BasketballClubDataScoreAdapter mScoreAdapter;
    private FootballClubDataRangqiuAdapter mRangqiuAdapter;
    private FootballClubDataDaXiaoQiuAdapter mDaxiaoAdapter;
    private FootballClubDataDanShuangAdapter mDanShuangAdapter;
    private BasketballClubDataDiffAdapter mDiffAdapter;
    private BasketballClubDataDiffAdapter mHalfAdapter;
    /**
     * Counter TextViews inside the rv_diff header (tv_one to tv_three) and the rv_half header
     * (tv_one2 to tv_three2). They are only found in initData, so updateCount and updateCount2
     * must not run before it.
     */
    private TextView tv_one, tv_two, tv_three, tv_one2, tv_two2, tv_three2;
    private SuperTextView tv_win, tv_lose;
    /**
     * The two lists rv_diff can show. They start empty, so a button click before data arrives sums
     * to zero and shows no rows; getDataSuccess replaces both.
     */
    private List<ClubDataDistributionBean> mWinDiffWinList = new ArrayList<>(), mWinDiffLoseList = new ArrayList<>();

    /**
     * Stores the values in the argument Bundle under the keys initUI reads back with
     * getArguments(), so the fragment is expected to be created through this method.
     */
    public static BasketballClubDataInnerFragment newInstance(int id, int seasonId, String seasonId2) {
        BasketballClubDataInnerFragment fragment = new BasketballClubDataInnerFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("seasonId", seasonId);
        args.putString("seasonId2", seasonId2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_club_data_inner;
    }

    @Override
    protected BasketballClubDataInnerPresenter createPresenter() {
        return new BasketballClubDataInnerPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        mSeasonId = getArguments().getInt("seasonId");
        mSeasonId2 = getArguments().getString("seasonId2");
        rv_score = findViewById(R.id.rv_score);
        rv_rangfen = findViewById(R.id.rv_rangfen);
        rv_zongfen = findViewById(R.id.rv_zongfen);
        rv_danshuang = findViewById(R.id.rv_danshuang);

        tv_win = findViewById(R.id.tv_win);
        tv_lose = findViewById(R.id.tv_lose);
        rv_diff = findViewById(R.id.rv_diff);
        rv_half = findViewById(R.id.rv_half);

        // Both toggle buttons route to onClick, which tells them apart by view id.
        tv_win.setOnClickListener(this);
        tv_lose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Each adapter starts on an empty list; getDataSuccess later swaps in the real data with
        // setNewData.
        mScoreAdapter = new BasketballClubDataScoreAdapter(R.layout.item_basketball_club_data_score, new ArrayList<>());
        rv_score.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_score.setAdapter(mScoreAdapter);

        mRangqiuAdapter = new FootballClubDataRangqiuAdapter(R.layout.item_football_club_data_rangqiu, new ArrayList<>());
        // A header inflated with a null parent gets no layout params from its XML root, so they
        // are set here: full width and a fixed 26dp height. The same pattern repeats for every
        // header below.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_rangqiu_head, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mRangqiuAdapter.addHeaderView(headView);
        rv_rangfen.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_rangfen.setAdapter(mRangqiuAdapter);

        // The three Football adapters all use the item_football_club_data_rangqiu row layout and
        // differ only in adapter class and header layout.
        mDaxiaoAdapter = new FootballClubDataDaXiaoQiuAdapter(R.layout.item_football_club_data_rangqiu, new ArrayList<>());
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_daxiaoqiu_head, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mDaxiaoAdapter.addHeaderView(headView);
        rv_zongfen.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_zongfen.setAdapter(mDaxiaoAdapter);

        mDanShuangAdapter = new FootballClubDataDanShuangAdapter(R.layout.item_football_club_data_rangqiu, new ArrayList<>());
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_football_club_data_danshuang_head, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mDanShuangAdapter.addHeaderView(headView);
        rv_danshuang.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_danshuang.setAdapter(mDanShuangAdapter);

        mDiffAdapter = new BasketballClubDataDiffAdapter(R.layout.item_basketball_club_data_diff, new ArrayList<>());
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_basketball_club_data_diff_head, null);
        // Kept as fields because updateCount rewrites these header counters each time the rv_diff
        // list changes.
        tv_one = headView.findViewById(R.id.tv_one);
        tv_two = headView.findViewById(R.id.tv_two);
        tv_three = headView.findViewById(R.id.tv_three);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mDiffAdapter.addHeaderView(headView);
        rv_diff.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_diff.setAdapter(mDiffAdapter);

        // Same adapter class as rv_diff, but with the half row layout and its own header counters.
        mHalfAdapter = new BasketballClubDataDiffAdapter(R.layout.item_basketball_club_data_half, new ArrayList<>());
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_basketball_club_data_half_head, null);
        tv_one2 = headView.findViewById(R.id.tv_one2);
        tv_two2 = headView.findViewById(R.id.tv_two2);
        tv_three2 = headView.findViewById(R.id.tv_three2);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26)));
        mHalfAdapter.addHeaderView(headView);
        rv_half.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_half.setAdapter(mHalfAdapter);

        // Requested last, after every adapter and header view exists, because the success callback
        // writes into all of them.
        mvpPresenter.getData(mId, mSeasonId, mSeasonId2);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    public void getDataSuccess(JsonBean bean) {

    }

    /**
     * Loads the four direct lists into their adapters, keeps both win-difference lists for the
     * toggle, and fills rv_diff with the win list first. halfList is not stored; it is summed and
     * shown once here.
     */
    @Override
    public void getDataSuccess(List<ClubDataBean> dataList, List<ClubDataIndexBean> rangqiuList, List<ClubDataIndexBean> daxiaoList, List<ClubDataIndexBean> danshuangList, List<ClubDataDistributionBean> winDiffWinList, List<ClubDataDistributionBean> winDiffLoseList, List<ClubDataDistributionBean> halfList) {
        mScoreAdapter.setNewData(dataList);
        mRangqiuAdapter.setNewData(rangqiuList);
        mDaxiaoAdapter.setNewData(daxiaoList);
        mDanShuangAdapter.setNewData(danshuangList);
        this.mWinDiffWinList = winDiffWinList;
        this.mWinDiffLoseList = winDiffLoseList;
        updateCount(winDiffWinList);
        updateCount2(halfList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_win:
                if (tv_win.isSelected()) {
                    return;
                }
                tv_win.setSelected(true);
                tv_lose.setSelected(false);
                tv_win.setTextColor(getResources().getColor(R.color.white));
                tv_win.setSolid(getResources().getColor(R.color.c_E9736A));
                tv_lose.setTextColor(getResources().getColor(R.color.c_333333));
                tv_lose.setSolid(getResources().getColor(R.color.transparent));
                updateCount(mWinDiffWinList);
                break;
            case R.id.tv_lose:
                if (tv_lose.isSelected()) {
                    return;
                }
                tv_win.setSelected(false);
                tv_lose.setSelected(true);
                tv_win.setTextColor(getResources().getColor(R.color.c_333333));
                tv_win.setSolid(getResources().getColor(R.color.transparent));
                tv_lose.setTextColor(getResources().getColor(R.color.white));
                tv_lose.setSolid(getResources().getColor(R.color.c_E9736A));
                updateCount(mWinDiffLoseList);
                break;
        }
    }

    /**
     * Sums getOne, getTwo and getThree over all rows and writes each total through its format
     * string into the rv_diff header, then shows the rows. Example: rows (2,3,1) and (1,0,4) give
     * one=3, two=3, three=5; an empty list gives zeros and no rows.
     */
    private void updateCount(List<ClubDataDistributionBean> list) {
        int one = 0, two = 0, three = 0;
        for (int i = 0; i < list.size(); i++) {
            one += list.get(i).getOne();
            two += list.get(i).getTwo();
            three += list.get(i).getThree();
        }
        tv_one.setText(String.format(getString(R.string.fen_diff_text1), one));
        tv_two.setText(String.format(getString(R.string.fen_diff_text2), two));
        tv_three.setText(String.format(getString(R.string.fen_diff_text3), three));
        mDiffAdapter.setNewData(list);
    }

    /**
     * Same summing as updateCount, but for the rv_half header counters and adapter.
     */
    private void updateCount2(List<ClubDataDistributionBean> list) {
        int one = 0, two = 0, three = 0;
        for (int i = 0; i < list.size(); i++) {
            one += list.get(i).getOne();
            two += list.get(i).getTwo();
            three += list.get(i).getThree();
        }
        tv_one2.setText(String.format(getString(R.string.fen_diff_text1), one));
        tv_two2.setText(String.format(getString(R.string.fen_diff_text2), two));
        tv_three2.setText(String.format(getString(R.string.fen_diff_text3), three));
        mHalfAdapter.setNewData(list);
    }
}
