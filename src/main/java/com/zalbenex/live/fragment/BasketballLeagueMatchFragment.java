/*
 * Shows a league season's matches one round at a time. updateData asks the presenter for the stage
 * and round filters. getDataSuccess stores them, selects the current stage and round, and calls
 * updateText. updateText sets the label and starts an automatic refresh, whose listener requests
 * the matches for the chosen stage's sourceid and round. getListDataSuccess or getDataFail then
 * settles the list and the empty view. The picker and the previous and next arrows change the
 * shared indexes mOption1 and mOption2, and they also go through updateText, so every change of
 * selection reloads the list.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballMatchDetailActivity;
import com.zalbenex.live.adapter.BasketballLeagueMatchAdapter;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.presenter.data.BasketballLeagueMatchPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballLeagueMatchView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BasketballLeagueMatchFragment extends MvpFragment<BasketballLeagueMatchPresenter> implements FootballLeagueMatchView, View.OnClickListener {
    private TextView tv_round;
    private ImageView iv_last;
    private ImageView iv_next;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;
    private BasketballLeagueMatchAdapter mAdapter;
    private int mSeasonId;
    /**
     * Stages of the season, each with an optional list of rounds.
     */
    private List<LeagueRoundBean> mRoundList;
    /**
     * mOption1 indexes mRoundList and mOption2 indexes that stage's rounds. mOption2 stays 0 when
     * the stage has no rounds.
     */
    private int mOption1;
    private int mOption2;

    @Override
    protected BasketballLeagueMatchPresenter createPresenter() {
        return new BasketballLeagueMatchPresenter(this);
    }

    public static BasketballLeagueMatchFragment newInstance() {
        BasketballLeagueMatchFragment fragment = new BasketballLeagueMatchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_league_match;
    }

    @Override
    protected void initUI() {
        tv_round = findViewById(R.id.tv_round);
        iv_last = findViewById(R.id.iv_last);
        iv_next = findViewById(R.id.iv_next);
        smart_rl = findViewById(R.id.smart_rl);
        recyclerview = findViewById(R.id.recyclerview);
        tv_round.setOnClickListener(this);
        iv_last.setOnClickListener(this);
        iv_next.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(materialHeader);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Only pull-to-refresh is enabled, and each refresh reloads one whole round.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // no round filter loaded yet, nothing to request
                if (mRoundList == null || mRoundList.size() == 0) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // The round number comes from the selected round, or is 0 when the stage has no
                // rounds. For example, with rounds r1, r2, r3 and mOption2 = 1, the round of r2 is
                // sent.
                int round = mRoundList.get(mOption1).getList() != null && mRoundList.get(mOption1).getList().size() > 0 ? mRoundList.get(mOption1).getList().get(mOption2).getRound() : 0;
                // The stage is identified to the presenter by its sourceid together with the
                // season.
                mvpPresenter.getList(mSeasonId, mRoundList.get(mOption1).getSourceid(), round);
            }
        });
        mAdapter = new BasketballLeagueMatchAdapter(R.layout.item_basketball_league_match, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped match, identified by its sourceid.
                BasketballMatchDetailActivity.forward(getContext(), mAdapter.getItem(position).getSourceid());
            }
        });
        // This header uses the same 26dp height and 10dp side margins as the inner data lists, set
        // by hand because it was inflated without a parent.
        View head = LayoutInflater.from(getContext()).inflate(R.layout.item_basketball_league_match_head, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
        lp.setMarginStart(DpUtil.dp2px(10));
        lp.setMarginEnd(DpUtil.dp2px(10));
        head.setLayoutParams(lp);

        mAdapter.addHeaderView(head);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
    }

    public void updateData(int seasonId) {
        mSeasonId = seasonId;
        mvpPresenter.getFilterList(mSeasonId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_round:
                // Nothing happens until the filter list has loaded.
                if (mRoundList != null && mRoundList.size() > 0) {
                    List<String> options1Items = new ArrayList<>();
                    List<List<String>> options2Items = new ArrayList<>();
                    for (int i = 0; i < mRoundList.size(); i++) {
                        options1Items.add(mRoundList.get(i).getName_zh());
                        List<String> roundList = new ArrayList<>();
                        // A stage without rounds still adds an empty list. This keeps the second
                        // column's indexes aligned with the stages.
                        if (mRoundList.get(i).getList() != null && mRoundList.get(i).getList().size() > 0) {
                            for (int j = 0; j < mRoundList.get(i).getList().size(); j++) {
                                roundList.add(mRoundList.get(i).getList().get(j).getName());
                            }
                        }
                        options2Items.add(roundList);
                    }
                    DialogUtil.showCommonPickerDialog(getContext(), options1Items, options2Items, mOption1, mOption2, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // The picker's choice is stored and then shown through updateText,
                            // which also reloads the list.
                            mOption1 = options1;
                            mOption2 = options2;
                            updateText(options1, options2);
                        }
                    });
                }
                break;
            case R.id.iv_last:
                if (mRoundList != null && mRoundList.size() > 0) {
                    // Steps back only within the current stage. At round 0 it stops and does not
                    // move to the previous stage.
                    if (mOption2 - 1 >= 0) {
                        updateText(mOption1, mOption2 - 1);
                    }
                }
                break;
            case R.id.iv_next:
                if (mRoundList != null && mRoundList.size() > 0) {
                    // Steps forward only while another round exists. With 3 rounds and mOption2 =
                    // 2, the check 3 > 3 fails and nothing happens. A stage with no rounds never
                    // advances.
                    if (mRoundList.get(mOption1).getList() != null && mRoundList.get(mOption1).getList().size() > mOption2 + 1) {
                        updateText(mOption1, mOption2 + 1);
                    }
                }
                break;
        }
    }

    /**
     * Builds the label as stage name, then "-" and the round name, and leaves out any part whose
     * name is empty. For example, "A" and "B" give "A-B". autoRefresh then runs the refresh
     * listener, which is where the match request is sent.
     */
    private void updateText(int option1, int option2) {
        mOption1 = option1;
        mOption2 = option2;
        String text = "";
        if (!TextUtils.isEmpty(mRoundList.get(option1).getName_zh())) {
            text += mRoundList.get(option1).getName_zh();
        }
        if (mRoundList.get(option1).getList() != null && mRoundList.get(option1).getList().size() > 0) {
            if (!TextUtils.isEmpty(mRoundList.get(option1).getList().get(option2).getName())) {
                text += "-" + mRoundList.get(option1).getList().get(option2).getName();
            }
        }
        tv_round.setText(text);
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataSuccess(List<LeagueRoundBean> data) {
        // The last stage flagged current wins, because the loop does not stop early. The same
        // applies to rounds within that stage. If nothing is flagged, index 0 is used. A null or
        // empty result leaves the label and list unchanged.
        mRoundList = data;
        // Both indexes are reset before the search, so a selection from an earlier season is never
        // reused with the new list.
        mOption1 = 0;
        mOption2 = 0;
        if (mRoundList != null && mRoundList.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIs_current() == 1) {
                    mOption1 = i;
                    mOption2 = 0;
                    if (data.get(i).getList() != null && data.get(i).getList().size() > 0) {
                        for (int j = 0; j < data.get(i).getList().size(); j++) {
                            if (data.get(i).getList().get(j).getIs_current() == 1) {
                                mOption2 = j;
                            }
                        }
                    }
                }
            }
            // The match list is only requested here, after the filters arrive, through the refresh
            // started by updateText.
            updateText(mOption1, mOption2);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // The refresh is marked as failed. Rows that are already shown are kept, and the empty
        // view appears only when there are none.
        smart_rl.finishRefresh(false);
        if (mAdapter.getData().isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void getListDataSuccess(List<LeagueMatchBean> list) {
        smart_rl.finishRefresh();
        // An empty list still replaces the old rows and shows the empty view. A null list clears
        // the rows in the same way.
        if (list != null) {
            if (list.size() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
            mAdapter.setNewData(list);
        } else {
            mAdapter.setNewData(new ArrayList<>());
            showEmptyView();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
