/*
 * Shows a league season's matches one stage and round at a time. updateData stores the season id
 * and asks the presenter for the stage list. getDataSuccess picks the current stage and round and
 * passes them to updateText, which writes the label and starts a refresh. The refresh listener
 * sends the season id, the stage's source id and the round number to the presenter, and
 * getListDataSuccess fills the match list and toggles the empty view. mOption1 and mOption2 hold
 * the shared selection: the stage's index in mRoundList and the round's index inside that stage's
 * nested list.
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
import com.zalbenex.live.activity.FootballMatchDetailActivity;
import com.zalbenex.live.adapter.FootballLeagueMatchAdapter;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.presenter.data.FootballLeagueMatchPresenter;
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

public class FootballLeagueMatchFragment extends MvpFragment<FootballLeagueMatchPresenter> implements FootballLeagueMatchView, View.OnClickListener {
    /**
     * The arguments bundle is empty; the season arrives later through updateData.
     */
    public static FootballLeagueMatchFragment newInstance() {
        FootballLeagueMatchFragment fragment = new FootballLeagueMatchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tv_round;
    private ImageView iv_last;
    private ImageView iv_next;
    private SmartRefreshLayout smart_rl;
    private RecyclerView recyclerview;
    private FootballLeagueMatchAdapter mAdapter;
    /**
     * Stages from the presenter, each with an optional nested list of rounds; stays null until the
     * first getDataSuccess.
     */
    private List<LeagueRoundBean> mRoundList;
    /**
     * Index of the selected stage in mRoundList.
     */
    private int mOption1;
    /**
     * Index of the selected round within the selected stage's nested list; it stays 0 for a stage
     * without rounds.
     */
    private int mOption2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_league_match;
    }

    @Override
    protected FootballLeagueMatchPresenter createPresenter() {
        return new FootballLeagueMatchPresenter(this);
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
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        smart_rl.setRefreshFooter(footer);
        // Only pull-to-refresh is used; the list is never paged by loading more.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Round 0 is sent when the selected stage has no nested rounds.
                int round = 0;
                // Without stages there is nothing to query, so the spinner is stopped here instead
                // of in getListDataSuccess.
                if (mRoundList == null || mRoundList.size() == 0) {
                    refreshLayout.finishRefresh();
                    return;
                }
                if (mRoundList.get(mOption1)
                        .getList() != null && mRoundList.get
                        (mOption1).getList().size() > 0) {
                    round = mRoundList.get(mOption1).getList().get
                            (mOption2).getRound();
                }
                // The spinner keeps running until getListDataSuccess stops it when the presenter
                // answers.
                mvpPresenter.getList(mSeasonId,
                        mRoundList.get(mOption1).getSourceid(), round);
            }
        });

        mAdapter = new FootballLeagueMatchAdapter
                (R.layout.item_football_league_match, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick
                    (BaseQuickAdapter adapter, View view, int position) {
                //进入详情
                FootballMatchDetailActivity.forward(getContext(), mAdapter.getItem(position).getSourceid());
            }
        });
        // A fixed header row, 26dp high with 10dp side margins, is added above the match items.
        View head_view = LayoutInflater.from(getContext()).inflate(R
                .layout.item_football_league_match_head, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT, DpUtil.dp2px(26));
        params.setMarginStart(DpUtil.dp2px(10));
        params.setMarginEnd(DpUtil.dp2px(10));
        head_view.setLayoutParams(params);
        mAdapter.addHeaderView(head_view);
        recyclerview.setLayoutManager(new LinearLayoutManager
                (getContext()));
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * Season used by every list query; it stays 0 until updateData is called.
     */
    private int mSeasonId;

    /**
     * Entry point for the host. A new season resets the whole stage and round chain through
     * getFilterList and then getDataSuccess.
     */
    public void updateData(int seasonId) {
        mSeasonId = seasonId;
        mvpPresenter.getFilterList(mSeasonId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_last:
                if (mRoundList != null && mRoundList.size() > 0) {
                    // Moves to the previous round within the same stage only. At round 0 the tap
                    // does nothing and does not move to the previous stage.
                    if (mOption2 - 1 >= 0) {
                        updateText(mOption1, mOption2 - 1);
                    }
                }
                break;
            case R.id.iv_next:
                if (mRoundList != null && mRoundList.size() > 0) {
                    // Moves to the next round only while one exists in the current stage. For
                    // example, with 5 rounds and mOption2 at 4, 5 is not less than 5, so nothing
                    // happens.
                    if (mRoundList.get(mOption1).getList() != null && mRoundList.get(mOption1).getList().size() > mOption2 + 1) {
                        updateText(mOption1, mOption2 + 1);
                    }
                }
                break;
            case R.id.tv_round:
                if (mRoundList != null && mRoundList.size() > 0) {
                    // Builds a two-level picker. The first column holds stage names and the second
                    // holds each stage's round names. A stage without rounds gets an empty column,
                    // so both lists stay aligned by index.
                    List<String> options1Items = new ArrayList<String>();
                    List<List<String>> options2Items = new ArrayList<List<String>>();
                    for (int i = 0; i < mRoundList.size(); i++) {
                        options1Items.add(mRoundList.get(i).getName_zh());
                        List<String> item2s = new ArrayList<>();
                        if (mRoundList.get(i).getList() != null && mRoundList.get(i).getList().size() > 0) {
                            for (int j = 0; j < mRoundList.get(i).getList().size(); j++) {
                                item2s.add(mRoundList.get(i).getList().get(j).getName());
                            }
                        }
                        options2Items.add(item2s);
                    }
                    // The picker opens on the current selection, and a choice is applied through
                    // updateText.
                    DialogUtil.showCommonPickerDialog(getContext(), options1Items, options2Items, mOption1, mOption2,
                            new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect
                                        (int options1, int option2, int options3, View v) {
                                    mOption1 = options1;
                                    mOption2 = option2;
                                    updateText(mOption1, mOption2);
                                }
                            });
                }
                break;
        }
    }

    /**
     * The parameters shadow the fields and are written back before use, so callers must pass a
     * valid stage index and a round index valid for that stage. The label is the stage name,
     * followed by a dash and the round name when the round has one. Stage "Regular" with round "3"
     * gives "Regular-3", and an empty stage name gives "-3". The method ends with autoRefresh, so
     * each selection change reloads the list through the refresh listener.
     */
    private void updateText(int mOption1, int mOption2) {
        this.mOption1 = mOption1;
        this.mOption2 = mOption2;
        String text = "";
        if (!TextUtils.isEmpty(mRoundList.get(mOption1).getName_zh())) {
            text = mRoundList.get(mOption1).getName_zh();
        }
        if (mRoundList.get(mOption1).getList() != null && mRoundList.get(mOption1).getList().size() > 0) {
            LeagueRoundBean bean = mRoundList.get(mOption1).getList().get(mOption2);
            if (!TextUtils.isEmpty(bean.getName())) {
                text = text + "-" + bean.getName();
            }
        }
        tv_round.setText(text);
        smart_rl.autoRefresh();
    }

    @Override
    public void getDataSuccess(List<LeagueRoundBean> roundList) {
        // A null or empty list leaves the label unchanged and starts no refresh. Later pulls then
        // stop at once.
        mRoundList = roundList;
        mOption1 = 0;
        mOption2 = 0;
        if (roundList != null && roundList.size() > 0) {
            //默认选中当前阶段和当前轮
            for (int i = 0; i < roundList.size(); i++) {
                // If several entries are flagged is_current == 1, the last one wins. If none is
                // flagged, index 0 is used. Rounds follow the same rule.
                if (roundList.get(i).getIs_current() == 1) {
                    mOption1 = i;
                    mOption2 = 0;
                    if (roundList.get(i).getList() != null && roundList.get(i).getList().size() > 0) {
                        for (int j = 0; j < roundList.get(i).getList().size(); j++) {
                            if (roundList.get(i).getList().get(j).getIs_current() == 1) {
                                mOption2 = j;
                            }
                        }
                    }
                }
            }
            updateText(mOption1, mOption2);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getListDataSuccess(List<LeagueMatchBean> list) {
        // Stops the spinner first, so it ends whatever the payload is.
        smart_rl.finishRefresh();
        if (list != null) {
            if (list.size() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
            mAdapter.setNewData(list);
        } else {
            // A null list is treated as empty: the adapter is cleared and the empty view shown.
            mAdapter.setNewData(new ArrayList<>());
            showEmptyView();
        }
    }
}
