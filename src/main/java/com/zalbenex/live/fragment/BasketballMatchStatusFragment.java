/*
 * Shows one basketball match in detail: a header with both teams and the score, a five-slot score
 * table per team, four two-sided comparison bars, two team data lists and a player table that can
 * switch between the home and away rosters. The match id comes in through the arguments bundle
 * that newInstance fills. initData and each pull-to-refresh ask the presenter for the match
 * detail, and the answer arrives in getDataSuccess or getDataFail. getDataSuccess keeps the bean
 * in mDetailBean, fills the views from it and builds the player table from the home roster. The
 * two team tabs later read mDetailBean to rebuild that table, and the selected flag of the home
 * tab is the only record of which roster is on screen.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.BkMatchPlayerDataAdapter;
import com.zalbenex.live.adapter.BkMatchStatisticAdapter;
import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.model.BkMatchDataBean;
import com.zalbenex.live.model.BkMatchPlayerBean;
import com.zalbenex.live.model.BkMatchStatisticBean;
import com.zalbenex.live.presenter.match.BasketballMatchStatusPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.BasketballMatchStatusView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view the presenter reports to. The two team tabs use their own anonymous listeners
 * from initUI, not this class's onClick.
 */
public class BasketballMatchStatusFragment extends MvpFragment<BasketballMatchStatusPresenter> implements BasketballMatchStatusView, View.OnClickListener {

    /**
     * Match id read from the arguments in initUI and passed to every getDetail call, both the
     * first load and each refresh.
     */
    private int mId;
    /**
     * Pull-to-refresh container. Its spinner is closed in getDataSuccess on success and in
     * getDataFail on failure.
     */
    private SmartRefreshLayout smart_rl;
    private TextView tv_team_name_one;
    private TextView tv_team_name_two;
    private ImageView iv_team_logo_one;
    private ImageView iv_team_logo_two;
    private TextView tv_stage_info;
    private TextView tv_score;
    private TextView tv_state;
    private TextView tv_team_name_one2;
    private TextView tv_team_name_two2;
    private TextView tv_home_score_one;
    private TextView tv_home_score_two;
    private TextView tv_home_score_three;
    private TextView tv_home_score_four;
    private TextView tv_home_score_ot;
    private TextView tv_home_score_total;
    private TextView tv_away_score_one;
    private TextView tv_away_score_two;
    private TextView tv_away_score_three;
    private TextView tv_away_score_four;
    private TextView tv_away_score_ot;
    private TextView tv_away_score_total;
    private TextView tv_home_data_one;
    private TextView tv_away_data_one;
    private ProgressBar progressbar_one;
    private TextView tv_home_data_two;
    private TextView tv_away_data_two;
    private ProgressBar progressbar_two;
    private TextView tv_home_data_three;
    private TextView tv_away_data_three;
    private ProgressBar progressbar_three;
    private TextView tv_home_data_four;
    private TextView tv_away_data_four;
    private ProgressBar progressbar_four;
    private TextView tv_home_foul;
    private TextView tv_home_pause;
    private TextView tv_away_foul;
    private TextView tv_away_pause;
    private RecyclerView rv_player;
    private ImageView iv_home_logo;
    private ImageView iv_away_logo;
    private TextView tv_home_name;
    private TextView tv_away_name;
    private RecyclerView rv_statistic;
    /**
     * Holds title, home and away rows built from the scores, rebounds and assists lists of the
     * bean, and shows them in rv_player.
     */
    private BkMatchPlayerDataAdapter mPlayerAdapter;
    private BkMatchStatisticAdapter mStatisticAdapter;
    /**
     * Null until the first non-null response. Both tab listeners return early while it is null,
     * and each later success replaces it.
     */
    private BasketballDetailBean mDetailBean;
    /**
     * Home tab of the player table. Its selected flag is set to true for the home roster and
     * cleared for the away roster, and both tab listeners check it.
     */
    private SuperTextView tv_home_name2;
    private SuperTextView tv_away_name2;
    /**
     * Fixed-width column of player names. ll_right holds the matching stat rows, built row for row
     * by initPlayerData.
     */
    private LinearLayout ll_left;
    private LinearLayout ll_right;

    /**
     * Only shown way to put the id in the arguments. initUI calls getArguments().getInt("id") with
     * no null check, so the fragment needs this bundle. Example: newInstance(42) stores 42 under
     * "id", and initUI then sets mId to 42.
     */
    public static BasketballMatchStatusFragment newInstance(int id) {
        BasketballMatchStatusFragment fragment = new BasketballMatchStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Layout that initUI searches. Every id looked up there must exist in it, or the matching
     * field stays null.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_match_status;
    }

    /**
     * Passes this fragment to the presenter as the view it calls back.
     */
    @Override
    protected BasketballMatchStatusPresenter createPresenter() {
        return new BasketballMatchStatusPresenter(this);
    }

    /**
     * Binds the view fields and installs the tab listeners. initData uses smart_rl, rv_player and
     * rv_statistic, so it depends on them being assigned here first.
     */
    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        smart_rl = rootView.findViewById(R.id.smart_rl);
        tv_team_name_one = rootView.findViewById(R.id.tv_team_name_one);
        tv_team_name_two = rootView.findViewById(R.id.tv_team_name_two);
        iv_team_logo_one = rootView.findViewById(R.id.iv_team_logo_one);
        iv_team_logo_two = rootView.findViewById(R.id.iv_team_logo_two);
        tv_stage_info = rootView.findViewById(R.id.tv_stage_info);
        tv_score = rootView.findViewById(R.id.tv_score);
        tv_state = rootView.findViewById(R.id.tv_state);
        tv_team_name_one2 = rootView.findViewById(R.id.tv_team_name_one2);
        tv_team_name_two2 = rootView.findViewById(R.id.tv_team_name_two2);
        tv_home_score_one = rootView.findViewById(R.id.tv_home_score_one);
        tv_home_score_two = rootView.findViewById(R.id.tv_home_score_two);
        tv_home_score_three = rootView.findViewById(R.id.tv_home_score_three);
        tv_home_score_four = rootView.findViewById(R.id.tv_home_score_four);
        tv_home_score_ot = rootView.findViewById(R.id.tv_home_score_ot);
        tv_home_score_total = rootView.findViewById(R.id.tv_home_score_total);
        tv_away_score_one = rootView.findViewById(R.id.tv_away_score_one);
        tv_away_score_two = rootView.findViewById(R.id.tv_away_score_two);
        tv_away_score_three = rootView.findViewById(R.id.tv_away_score_three);
        tv_away_score_four = rootView.findViewById(R.id.tv_away_score_four);
        tv_away_score_ot = rootView.findViewById(R.id.tv_away_score_ot);
        tv_away_score_total = rootView.findViewById(R.id.tv_away_score_total);
        tv_home_data_one = rootView.findViewById(R.id.tv_home_data_one);
        tv_away_data_one = rootView.findViewById(R.id.tv_away_data_one);
        progressbar_one = rootView.findViewById(R.id.progressbar_one);
        tv_home_data_two = rootView.findViewById(R.id.tv_home_data_two);
        tv_away_data_two = rootView.findViewById(R.id.tv_away_data_two);
        progressbar_two = rootView.findViewById(R.id.progressbar_two);
        tv_home_data_three = rootView.findViewById(R.id.tv_home_data_three);
        tv_away_data_three = rootView.findViewById(R.id.tv_away_data_three);
        progressbar_three = rootView.findViewById(R.id.progressbar_three);
        tv_home_data_four = rootView.findViewById(R.id.tv_home_data_four);
        tv_away_data_four = rootView.findViewById(R.id.tv_away_data_four);
        progressbar_four = rootView.findViewById(R.id.progressbar_four);
        tv_home_foul = rootView.findViewById(R.id.tv_home_foul);
        tv_home_pause = rootView.findViewById(R.id.tv_home_pause);
        tv_away_foul = rootView.findViewById(R.id.tv_away_foul);
        tv_away_pause = rootView.findViewById(R.id.tv_away_pause);
        rv_player = rootView.findViewById(R.id.rv_player);
        iv_home_logo = rootView.findViewById(R.id.iv_home_logo);
        iv_away_logo = rootView.findViewById(R.id.iv_away_logo);
        tv_home_name = rootView.findViewById(R.id.tv_home_name);
        tv_away_name = rootView.findViewById(R.id.tv_away_name);
        rv_statistic = rootView.findViewById(R.id.rv_statistic);
        tv_home_name2 = rootView.findViewById(R.id.tv_home_name2);
        tv_away_name2 = rootView.findViewById(R.id.tv_away_name2);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        // Home tab. It returns at once while it is already selected, so repeated taps do not
        // rebuild the table. Otherwise it sets the flag, makes itself dark text on white and the
        // away tab grey on transparent, and rebuilds the rows from the stored home roster.
        tv_home_name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to show before the match detail has loaded
                if (mDetailBean == null || tv_home_name2.isSelected()) {
                    return;
                }
                tv_home_name2.setSelected(true);
                tv_home_name2.setTextColor(getResources().getColor(R.color.c_333333));
                tv_home_name2.setSolid(getResources().getColor(R.color.white));
                tv_away_name2.setTextColor(getResources().getColor(R.color.c_999999));
                tv_away_name2.setSolid(getResources().getColor(R.color.transparent));
                initPlayerData(mDetailBean.getHome_players());
            }
        });
        // The away tab has no flag of its own. It acts only while the home tab is selected, and
        // clearing the home flag is how the away roster is marked as shown, which lets the next
        // home tap pass its guard.
        tv_away_name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBean == null || !tv_home_name2.isSelected()) {
                    return;
                }
                tv_home_name2.setSelected(false);
                tv_home_name2.setTextColor(getResources().getColor(R.color.c_999999));
                tv_home_name2.setSolid(getResources().getColor(R.color.transparent));
                tv_away_name2.setTextColor(getResources().getColor(R.color.c_333333));
                tv_away_name2.setSolid(getResources().getColor(R.color.white));
                initPlayerData(mDetailBean.getAway_players());
            }
        });
    }

    /**
     * Sets up refresh and both lists, then starts the first fetch. The last step needs the
     * listener and adapters to exist before any response can arrive.
     */
    @Override
    protected void initData() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(getResources().getColor(R.color.c_E9736A));
        smart_rl.setRefreshHeader(header);
        // Pull-up loading is switched off, so only the pull-down refresh reaches this listener.
        smart_rl.setEnableLoadMore(false);
        smart_rl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull fetches the same match again by mId, and the result redraws the whole
                // page through getDataSuccess.
                mvpPresenter.getDetail(mId);
            }
        });
        //设置球员数据列表
        mPlayerAdapter = new BkMatchPlayerDataAdapter(R.layout.item_bk_match_status_player_data, new ArrayList<>());
        // Both adapters start with empty lists. getDataSuccess later swaps in content with
        // setNewData rather than creating new adapters.
        rv_player.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_player.setAdapter(mPlayerAdapter);
        //设置统计数据列表
        mStatisticAdapter = new BkMatchStatisticAdapter(R.layout.item_bk_match_statistic, new ArrayList<>());
        rv_statistic.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_statistic.setAdapter(mStatisticAdapter);
       // First fetch for the match. It runs after the listener and both adapters are in place, so
       // even a quick answer finds them ready.
       mvpPresenter.getDetail(mId);
    }

    @Override
    public void getDataSuccess(BasketballDetailBean basketballDetailBean) {
        // Ends the refresh before the null check, so the spinner stops even when the answer is
        // null. A null bean then returns and leaves the old display and mDetailBean as they were.
        smart_rl.finishRefresh();
        if (basketballDetailBean == null) {
            return;
        }
        // Kept so the tab listeners can rebuild the player table from it without a new fetch.
        this.mDetailBean = basketballDetailBean;
        // Each team logo loads into two image views, one in the header and one above the team
        // lists.
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getHome_team_logo(), iv_team_logo_one);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getHome_team_logo(), iv_home_logo);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getAway_team_logo(), iv_team_logo_two);
        GlideUtil.loadTeamImageDefault(getContext(), basketballDetailBean.getAway_team_logo(), iv_away_logo);
        // Each team name goes into four text views. An empty or null name writes "" into all four,
        // so no name from an earlier load stays on screen.
        if (!TextUtils.isEmpty(basketballDetailBean.getHome_team_name())) {
            tv_team_name_one.setText(basketballDetailBean.getHome_team_name());
            tv_team_name_one2.setText(basketballDetailBean.getHome_team_name());
            tv_home_name.setText(basketballDetailBean.getHome_team_name());
            tv_home_name2.setText(basketballDetailBean.getHome_team_name());
        } else {
            tv_team_name_one.setText("");
            tv_team_name_one2.setText("");
            tv_home_name.setText("");
            tv_home_name2.setText("");
        }
        if (!TextUtils.isEmpty(basketballDetailBean.getAway_team_name())) {
            tv_team_name_two.setText(basketballDetailBean.getAway_team_name());
            tv_team_name_two2.setText(basketballDetailBean.getAway_team_name());
            tv_away_name.setText(basketballDetailBean.getAway_team_name());
            tv_away_name2.setText(basketballDetailBean.getAway_team_name());
        } else {
            tv_team_name_two.setText("");
            tv_team_name_two2.setText("");
            tv_away_name.setText("");
            tv_away_name2.setText("");
        }
        // Same empty-or-null handling as the names, so an old stage text is cleared.
        if (!TextUtils.isEmpty(basketballDetailBean.getStage_info())) {
            tv_stage_info.setText(basketballDetailBean.getStage_info());
        } else {
            tv_stage_info.setText("");
        }
        // The numeric score is shown only for a status from 2 to 9. Example: status 1 shows "VS",
        // and status 10 also falls outside 2 to 9, so it shows "VS" too.
        if (basketballDetailBean.getStatus_id() > 1 && basketballDetailBean.getStatus_id() <= 9) {
            tv_score.setText(basketballDetailBean.getHome_score() + " - " + basketballDetailBean.getAway_score());
        } else {
            tv_score.setText("VS");
        }
        // Three labels from the same status: 2 to 9 gets the in-progress string, exactly 10 gets
        // the ended string, and every other value, including 0, 1 and anything above 10, gets the
        // not-started string.
        if (basketballDetailBean.getStatus_id() > 1 && basketballDetailBean.getStatus_id() < 10) {
            tv_state.setText(getString(R.string.match_starting));
        } else if (basketballDetailBean.getStatus_id() == 10) {
            tv_state.setText(getString(R.string.match_end));
        } else {
            tv_state.setText(getString(R.string.match_not_start));
        }
        // Slots 0 to 4 of each team's score list are read by fixed index. The total comes from the
        // separate home and away score fields and is not summed from the slots.
        tv_home_score_one.setText(String.valueOf(basketballDetailBean.getHome_scores().get(0)));
        tv_home_score_two.setText(String.valueOf(basketballDetailBean.getHome_scores().get(1)));
        tv_home_score_three.setText(String.valueOf(basketballDetailBean.getHome_scores().get(2)));
        tv_home_score_four.setText(String.valueOf(basketballDetailBean.getHome_scores().get(3)));
        tv_home_score_ot.setText(String.valueOf(basketballDetailBean.getHome_scores().get(4)));
        tv_home_score_total.setText(String.valueOf(basketballDetailBean.getHome_score()));
        tv_away_score_one.setText(String.valueOf(basketballDetailBean.getAway_scores().get(0)));
        tv_away_score_two.setText(String.valueOf(basketballDetailBean.getAway_scores().get(1)));
        tv_away_score_three.setText(String.valueOf(basketballDetailBean.getAway_scores().get(2)));
        tv_away_score_four.setText(String.valueOf(basketballDetailBean.getAway_scores().get(3)));
        tv_away_score_ot.setText(String.valueOf(basketballDetailBean.getAway_scores().get(4)));
        tv_away_score_total.setText(String.valueOf(basketballDetailBean.getAway_score()));
        // The bars and counts are filled only when both data lists are non-null and non-empty.
        // Otherwise they keep what an earlier load put there. Indexes 0 to 3 feed the four bars,
        // and 4 and 5 feed the foul and pause counts.
        if (basketballDetailBean.getHome_data() != null && basketballDetailBean.getHome_data().size() > 0 && basketballDetailBean.getAway_data() != null && basketballDetailBean.getAway_data().size() > 0) {
            tv_home_data_one.setText(String.valueOf(basketballDetailBean.getHome_data().get(0)));
            tv_away_data_one.setText(String.valueOf(basketballDetailBean.getAway_data().get(0)));
            // Each bar's maximum is the sum of both sides, and its progress is the larger side.
            // Example: home 30 and away 20 give max 50, left-to-right direction, progress 30 and
            // the home drawable, so 60% fills from the left. With home 20 and away 30, the
            // direction becomes right-to-left and 30 of 50 fills from the right with the other
            // drawable. A tie counts as home.
            progressbar_one.setMax(basketballDetailBean.getHome_data().get(0) + basketballDetailBean.getAway_data().get(0));
            if (basketballDetailBean.getHome_data().get(0) >= basketballDetailBean.getAway_data().get(0)) {
                progressbar_one.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                progressbar_one.setProgress(basketballDetailBean.getHome_data().get(0));
                progressbar_one.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_style3));
            } else {
                progressbar_one.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                progressbar_one.setProgress(basketballDetailBean.getAway_data().get(0));
                progressbar_one.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_style2));
            }
            tv_home_data_two.setText(String.valueOf(basketballDetailBean.getHome_data().get(1)));
            tv_away_data_two.setText(String.valueOf(basketballDetailBean.getAway_data().get(1)));
            // Same rule as the first bar, applied to index 1.
            progressbar_two.setMax(basketballDetailBean.getHome_data().get(1) + basketballDetailBean.getAway_data().get(1));
            if (basketballDetailBean.getHome_data().get(1) >= basketballDetailBean.getAway_data().get(1)) {
                progressbar_two.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                progressbar_two.setProgress(basketballDetailBean.getHome_data().get(1));
                progressbar_two.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_style3));
            } else {
                progressbar_two.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                progressbar_two.setProgress(basketballDetailBean.getAway_data().get(1));
                progressbar_two.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_style2));
            }
            tv_home_data_three.setText(String.valueOf(basketballDetailBean.getHome_data().get(2)));
            tv_away_data_three.setText(String.valueOf(basketballDetailBean.getAway_data().get(2)));
            // Same rule applied to index 2.
            progressbar_three.setMax(basketballDetailBean.getHome_data().get(2) + basketballDetailBean.getAway_data().get(2));
            if (basketballDetailBean.getHome_data().get(2) >= basketballDetailBean.getAway_data().get(2)) {
                progressbar_three.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                progressbar_three.setProgress(basketballDetailBean.getHome_data().get(2));
                progressbar_three.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_style3));
            } else {
                progressbar_three.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                progressbar_three.setProgress(basketballDetailBean.getAway_data().get(2));
                progressbar_three.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_style2));
            }
            tv_home_data_four.setText(String.valueOf(basketballDetailBean.getHome_data().get(3)));
            tv_away_data_four.setText(String.valueOf(basketballDetailBean.getAway_data().get(3)));
            // Same rule applied to index 3.
            progressbar_four.setMax(basketballDetailBean.getHome_data().get(3) + basketballDetailBean.getAway_data().get(3));
            if (basketballDetailBean.getHome_data().get(3) >= basketballDetailBean.getAway_data().get(3)) {
                progressbar_four.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                progressbar_four.setProgress(basketballDetailBean.getHome_data().get(3));
                progressbar_four.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_style3));
            } else {
                progressbar_four.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                progressbar_four.setProgress(basketballDetailBean.getAway_data().get(3));
                progressbar_four.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_style2));
            }
            // Indexes 4 and 5 are plain counts with no bar.
            tv_home_foul.setText(String.valueOf(basketballDetailBean.getHome_data().get(4)));
            tv_away_foul.setText(String.valueOf(basketballDetailBean.getAway_data().get(4)));
            tv_home_pause.setText(String.valueOf(basketballDetailBean.getHome_data().get(5)));
            tv_away_pause.setText(String.valueOf(basketballDetailBean.getAway_data().get(5)));
        }
        // One row is built per category, in the order score, rebounds, assists. A category is
        // skipped when its list is null or has fewer than two entries, so the adapter can get zero
        // to three rows.
        List<BkMatchDataBean> dataBeanList = new ArrayList<>();
        if (basketballDetailBean.getScoresData() != null && basketballDetailBean.getScoresData().size() > 1) {
            BkMatchDataBean matchDataBean = new BkMatchDataBean();
            matchDataBean.setTitle(getString(R.string.score));
            // Entry 0 is the home value and entry 1 is the away value. Any further entries are
            // ignored.
            matchDataBean.setHomeData(basketballDetailBean.getScoresData().get(0));
            matchDataBean.setAwayData(basketballDetailBean.getScoresData().get(1));
            dataBeanList.add(matchDataBean);
        }
        if (basketballDetailBean.getRebounds() != null && basketballDetailBean.getRebounds().size() > 1) {
            BkMatchDataBean matchDataBean = new BkMatchDataBean();
            matchDataBean.setTitle(getString(R.string.backboard));
            matchDataBean.setHomeData(basketballDetailBean.getRebounds().get(0));
            matchDataBean.setAwayData(basketballDetailBean.getRebounds().get(1));
            dataBeanList.add(matchDataBean);
        }
        if (basketballDetailBean.getAssists() != null && basketballDetailBean.getAssists().size() > 1) {
            BkMatchDataBean matchDataBean = new BkMatchDataBean();
            matchDataBean.setTitle(getString(R.string.assist));
            matchDataBean.setHomeData(basketballDetailBean.getAssists().get(0));
            matchDataBean.setAwayData(basketballDetailBean.getAssists().get(1));
            dataBeanList.add(matchDataBean);
        }
        // Replaces the old rows. When no category qualifies, the list is empty and rv_player shows
        // no rows.
        mPlayerAdapter.setNewData(dataBeanList);

        List<BkMatchStatisticBean> statisticBeanList = new ArrayList<>();
        // Six rows are added only when both team objects are present. If either is null, the empty
        // list clears the old rows.
        if (basketballDetailBean.getHome_statistics() != null && basketballDetailBean.getAway_statistics() != null) {
            statisticBeanList.add(new BkMatchStatisticBean(getString(R.string.score), basketballDetailBean.getHome_statistics().getScore(), basketballDetailBean.getAway_statistics().getScore()));
            statisticBeanList.add(new BkMatchStatisticBean(getString(R.string.backboard), basketballDetailBean.getHome_statistics().getTotal_rebounds(), basketballDetailBean.getAway_statistics().getTotal_rebounds()));
            statisticBeanList.add(new BkMatchStatisticBean(getString(R.string.assist), basketballDetailBean.getHome_statistics().getAssists(), basketballDetailBean.getAway_statistics().getAssists()));
            statisticBeanList.add(new BkMatchStatisticBean(getString(R.string.block_shot), basketballDetailBean.getHome_statistics().getBlocks(), basketballDetailBean.getAway_statistics().getBlocks()));
            statisticBeanList.add(new BkMatchStatisticBean(getString(R.string.tackle), basketballDetailBean.getHome_statistics().getSteals(), basketballDetailBean.getAway_statistics().getSteals()));
            statisticBeanList.add(new BkMatchStatisticBean(getString(R.string.mistake), basketballDetailBean.getHome_statistics().getTurnovers(), basketballDetailBean.getAway_statistics().getTurnovers()));
        }
        // Replaces the whole statistic list, so rows from an earlier response never remain.
        mStatisticAdapter.setNewData(statisticBeanList);
        // Every successful load resets the table to the home roster. The two tabs are set to
        // match, with the home tab selected.
        tv_home_name2.setSelected(true);
        tv_home_name2.setTextColor(getResources().getColor(R.color.c_333333));
        tv_home_name2.setSolid(getResources().getColor(R.color.white));
        tv_away_name2.setTextColor(getResources().getColor(R.color.c_999999));
        tv_away_name2.setSolid(getResources().getColor(R.color.transparent));
        initPlayerData(basketballDetailBean.getHome_players());
    }
    /**
     * Removes all four margins of the view with id cl_top. The cast requires that view's parent to
     * be a LinearLayout. setLayoutParams is called again so the changed margins are applied, and
     * the call needs the view tree to be in place.
     */
    public void hideMarginTop() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.cl_top).getLayoutParams();
        params.setMargins(0,0,0,0);
        findViewById(R.id.cl_top).setLayoutParams(params);
    }

    /**
     * Rebuilds the player table as two parallel columns. ll_left gets a 100dp-wide name cell for
     * each row, and ll_right gets a wrap-content stat row. Every cell is 40dp tall, so row i on
     * the left lines up with row i on the right.
     */
    private void initPlayerData(List<BkMatchPlayerBean> players) {
        // A null roster returns before anything is removed, so the previous table stays on screen.
        // An empty roster passes this check and leaves only the two header rows.
        if (players == null) {
            return;
        }
        // Both columns are cleared before adding, so a rebuild replaces the rows instead of adding
        // them below the old ones.
        ll_left.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_match_player_head_left, null);
        // The header uses the same 100dp by 40dp size as the name cells below it, so the columns
        // stay aligned.
        view.setLayoutParams(new ViewGroup.LayoutParams(DpUtil.dp2px(100), DpUtil.dp2px(40)));
        ll_left.addView(view);
        ll_right.removeAllViews();
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_match_player_head_right, null);
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpUtil.dp2px(40)));
        ll_right.addView(view1);
        // Each player adds one left cell and one right row in the same pass, which keeps both
        // columns the same length: for n players, that is n+1 children in each column.
        for (int i = 0; i < players.size(); i++) {
            BkMatchPlayerBean data = players.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_match_player_left, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(DpUtil.dp2px(100), DpUtil.dp2px(40)));
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            // A missing name writes "" so the cell never shows layout placeholder text.
            if (!TextUtils.isEmpty(data.getName())) {
                tv_name.setText(data.getName());
            } else {
                tv_name.setText("");
            }
            ll_left.addView(itemView);
            View itemView1 = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_match_player_right, null);
            itemView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpUtil.dp2px(40)));
            TextView tv_one = itemView1.findViewById(R.id.tv_one);
            TextView tv_two = itemView1.findViewById(R.id.tv_two);
            TextView tv_three = itemView1.findViewById(R.id.tv_three);
            TextView tv_four = itemView1.findViewById(R.id.tv_four);
            TextView tv_five = itemView1.findViewById(R.id.tv_five);
            TextView tv_six = itemView1.findViewById(R.id.tv_six);
            TextView tv_seven = itemView1.findViewById(R.id.tv_seven);
            TextView tv_eight = itemView1.findViewById(R.id.tv_eight);
            TextView tv_night = itemView1.findViewById(R.id.tv_night);
            TextView tv_ten = itemView1.findViewById(R.id.tv_ten);
            TextView tv_eleven = itemView1.findViewById(R.id.tv_eleven);
            TextView tv_twelve = itemView1.findViewById(R.id.tv_twelve);
            TextView tv_thirteen = itemView1.findViewById(R.id.tv_thirteen);
            TextView tv_fourteen = itemView1.findViewById(R.id.tv_fourteen);
            // The first stat column shows "否" when is_substitute equals 1 and "是" for any other
            // value, so the column reads as the opposite of that flag.
            if (data.getIs_substitute() == 1) {
                tv_one.setText("否");
            } else {
                tv_one.setText("是");
            }
            // Numeric fields are written with String.valueOf, so a zero shows as "0" and is never
            // hidden.
            tv_two.setText(String.valueOf(data.getPresence_time()));
            tv_three.setText(String.valueOf(data.getScore()));
            // The three shooting fields are preformatted strings from the bean, and each empty or
            // null value becomes "".
            if (!TextUtils.isEmpty(data.getShots_str())) {
                tv_four.setText(data.getShots_str());
            } else {
                tv_four.setText("");
            }
            if (!TextUtils.isEmpty(data.getThree_shot_str())) {
                tv_five.setText(data.getThree_shot_str());
            } else {
                tv_five.setText("");
            }
            if (!TextUtils.isEmpty(data.getFree_throw_str())) {
                tv_six.setText(data.getFree_throw_str());
            } else {
                tv_six.setText("");
            }
            tv_seven.setText(String.valueOf(data.getOffensive_rebound()));
            tv_eight.setText(String.valueOf(data.getDefensive_rebound()));
            tv_night.setText(String.valueOf(data.getTotal_rebounds()));
            tv_ten.setText(String.valueOf(data.getAssists()));
            tv_eleven.setText(String.valueOf(data.getSteals()));
            tv_twelve.setText(String.valueOf(data.getBlocks()));
            tv_thirteen.setText(String.valueOf(data.getNumber_of_mistakes()));
            tv_fourteen.setText(String.valueOf(data.getIndividual_fouls()));
            // The right row is added after its left cell in the same pass, keeping the index order
            // of the two columns matched.
            ll_right.addView(itemView1);
        }
    }

    /**
     * Required by View.OnClickListener. The tabs do not use this method because each one has its
     * own listener set in initUI.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Loading callbacks from the view interface do nothing here. The refresh header is the only
     * progress indicator this class drives.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Marks the refresh as failed and ends it. The message is not shown, and every view, including
     * mDetailBean, keeps the previous load.
     */
    @Override
    public void getDataFail(String msg) {
        smart_rl.finishRefresh(false);
    }
}
