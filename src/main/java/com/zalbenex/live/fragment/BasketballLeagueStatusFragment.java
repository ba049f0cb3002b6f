/*
 * Shows a league's status summary: the defending champion, the team with the most titles, and the
 * number of teams. updateData stores the season id and asks the presenter to load it. The
 * presenter reports back through getDataSuccess, which fills the views bound in initUI and records
 * both clubs' source ids. Tapping either logo opens ClubDetailActivity for the recorded club, so
 * initUI must have run before data arrive.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.model.ClubBean;
import com.zalbenex.live.model.LeagueStatusBean;
import com.zalbenex.live.presenter.data.BasketballLeagueStatusPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballLeagueStatusView;

public class BasketballLeagueStatusFragment extends MvpFragment<BasketballLeagueStatusPresenter> implements FootballLeagueStatusView, View.OnClickListener {
    /**
     * data
     **/
    private int mSeasonId;
    private ImageView iv_logo_one;
    private TextView tv_team_name_one;
    private TextView tv_count_one;
    private ImageView iv_logo_two;
    private TextView tv_team_name_two;
    private TextView tv_count_two;
    private TextView tv_team_count;

    public static BasketballLeagueStatusFragment newInstance() {
        BasketballLeagueStatusFragment fragment = new BasketballLeagueStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasketballLeagueStatusPresenter createPresenter() {
        return new BasketballLeagueStatusPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_league_status;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        iv_logo_one = findViewById(R.id.iv_logo_one);
        tv_team_name_one = findViewById(R.id.tv_team_name_one);
        tv_count_one = findViewById(R.id.tv_count_one);
        iv_logo_two = findViewById(R.id.iv_logo_two);
        tv_team_name_two = findViewById(R.id.tv_team_name_two);
        tv_count_two = findViewById(R.id.tv_count_two);
        tv_team_count = findViewById(R.id.tv_team_count);
        iv_logo_one.setOnClickListener(this);
        iv_logo_two.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo_one://上届冠军
                ClubDetailActivity.forward(getContext(), 1, mDefendingChampionId);
                break;
            case R.id.iv_logo_two://冠军最多
                ClubDetailActivity.forward(getContext(), 1, mMostChampionId);
                break;
        }
    }

    public void updateData(int seasonId) {
        this.mSeasonId = seasonId;
        // Each call starts a new presenter request; the result comes back later through
        // getDataSuccess or getDataFail.
        mvpPresenter.getData(mSeasonId);
    }

    /**
     * Source ids of the two champion clubs, set by getDataSuccess and read by onClick. Each stays
     * 0 until a champion entry of the matching kind arrives, and a tap before then forwards 0.
     */
    private int mDefendingChampionId;
    private int mMostChampionId;

    @Override
    public void getDataSuccess(LeagueStatusBean bean) {
        // A null bean leaves every view and id unchanged.
        if (bean != null) {
            if (bean.getChampion() != null && bean.getChampion().size() > 0) {
                // Entries with type 0 fill the first slot (defending champion) and any other type
                // fills the second. If several entries land in one slot, the last wins, since each
                // overwrites the views and the id.
                for (int i = 0; i < bean.getChampion().size(); i++) {
                    ClubBean clubBean = bean.getChampion().get(i);
                    if (clubBean.getType() == 0) {
                        mDefendingChampionId = clubBean.getSourceid();
                        GlideUtil.loadTeamImageDefault(getContext(), clubBean.getTeam_logo(), iv_logo_one);
                        // An empty name keeps whatever text the view already showed rather than
                        // blanking it.
                        if (!TextUtils.isEmpty(clubBean.getTeam_name())) {
                            tv_team_name_one.setText(clubBean.getTeam_name());
                        }
                        // The title count is inserted into the defending_champion format string;
                        // getString requires the fragment to be attached.
                        tv_count_one.setText(String.format(getString(R.string.defending_champion), clubBean.getNum()));
                    } else {
                        mMostChampionId = clubBean.getSourceid();
                        GlideUtil.loadTeamImageDefault(getContext(), clubBean.getTeam_logo(), iv_logo_two);
                        if (!TextUtils.isEmpty(clubBean.getTeam_name())) {
                            tv_team_name_two.setText(clubBean.getTeam_name());
                        }
                        tv_count_two.setText(String.format(getString(R.string.most_champion), clubBean.getNum()));
                    }
                }
            }
            // The team count is set even when the champion list is null or empty.
            tv_team_count.setText(String.valueOf(bean.getTeam_num()));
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
}
