/*
 * Shows a football league's season summary: two champion cards, league figures, a best-lineup
 * pitch and two club lists. The host calls updateData with a season id, and the presenter answers
 * through getDataSuccess, which fills the views. getDataSuccess also stores the two champion club
 * ids for logo taps and keeps the list of lineup stages for the round picker. updateLineupInfo
 * places one inflated player view per lineup entry inside rl_lineup, at percentage positions of
 * that container's measured size. initUI and initData must have run before data arrives, because
 * getDataSuccess writes straight into the views and adapters they create.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.adapter.FootballLeaguePromoterAdapter;
import com.zalbenex.live.model.ClubBean;
import com.zalbenex.live.model.LeagueBestLineupBean;
import com.zalbenex.live.model.LeagueStageBean;
import com.zalbenex.live.model.LeagueStatusBean;
import com.zalbenex.live.presenter.data.FootballLeagueStatusPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballLeagueStatusView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FootballLeagueStatusFragment extends MvpFragment<FootballLeagueStatusPresenter> implements FootballLeagueStatusView, View.OnClickListener {

    /**
     * The champion ids come from the last successful load and stay 0 until a champion of that kind
     * has arrived, so an early logo tap forwards club id 0.
     */
    private int mSeasonId,mDefendingChampionId,mMostChampionId;
    private ImageView iv_logo_one,iv_logo_two;
    private TextView tv_team_name_one,tv_count_one,tv_team_name_two,tv_count_two;

    private TextView tv_league_level,tv_round_count,tv_team_count,tv_player_count;
    private TextView tv_curr_round,tv_lineup_info,tv_update_time;
    private ViewGroup rl_lineup;
    private FootballLeaguePromoterAdapter mPromoterAdapter,mLowerLevelAdapter;
    private RecyclerView rv_promoter,rv_lower_level;

    /**
     * The arguments bundle is left empty; the season is supplied later through updateData, not at
     * creation.
     */
    public static FootballLeagueStatusFragment newInstance() {
        FootballLeagueStatusFragment fragment = new FootballLeagueStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FootballLeagueStatusPresenter createPresenter() {
        return new FootballLeagueStatusPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_league_status;
    }

    @Override
    protected void initUI() {
        iv_logo_one = findViewById(R.id.iv_logo_one);
        tv_team_name_one = findViewById(R.id.tv_team_name_one);
        tv_count_one = findViewById(R.id.tv_count_one);
        iv_logo_two = findViewById(R.id.iv_logo_two);
        tv_team_name_two = findViewById(R.id.tv_team_name_two);
        tv_count_two = findViewById(R.id.tv_count_two);
        tv_league_level = findViewById(R.id.tv_league_level);
        tv_round_count = findViewById(R.id.tv_round_count);
        tv_team_count = findViewById(R.id.tv_team_count);
        tv_player_count = findViewById(R.id.tv_player_count);
        tv_curr_round = findViewById(R.id.tv_curr_round);
        tv_lineup_info = findViewById(R.id.tv_lineup_info);
        tv_update_time = findViewById(R.id.tv_update_time);
        rl_lineup = findViewById(R.id.rl_lineup);
        rv_promoter = findViewById(R.id.rv_promoter);
        rv_lower_level = findViewById(R.id.rv_lower_level);

        iv_logo_one.setOnClickListener(this);
        iv_logo_two.setOnClickListener(this);

        // The picker lists stage names in mFormationList order, so the selected index i1 maps
        // straight back to the same stage; before any data with a best formation has loaded, a tap
        // does nothing.
        tv_curr_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFormationList!=null){
                    List<String> optionData = new ArrayList<>();
                    for(int i=0;i<mFormationList.size();i++){
                        optionData.add(mFormationList.get(i).getName_zh());
                    }

                    DialogUtil.showCommonPickerDialog(getContext(), optionData, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int i1, int i2, int i3, View view) {
                            updateLineupInfo(mFormationList.get(i1));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The promoter list and the lower-division list share one adapter class and row layout;
        // tapping a row opens club detail for that row's source id.
        mPromoterAdapter = new FootballLeaguePromoterAdapter(R.layout.item_football_league_promoter,new ArrayList<>());
        mPromoterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClubDetailActivity.forward(getContext(), 0,
                        mPromoterAdapter.getItem(position).getSourceid());
            }
        });
        rv_promoter.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_promoter.setAdapter(mPromoterAdapter);

        mLowerLevelAdapter = new FootballLeaguePromoterAdapter(R.layout.item_football_league_promoter,new ArrayList<>());
        mLowerLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClubDetailActivity.forward(getContext(), 0,
                        mLowerLevelAdapter.getItem(position).getSourceid());
            }
        });
        rv_lower_level.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_lower_level.setAdapter(mLowerLevelAdapter);
    }

    @Override
    public void onClick(View v) {
        // Each logo opens the club whose id getDataSuccess stored for that card.
        switch (v.getId()){
            case R.id.iv_logo_one:
                ClubDetailActivity.forward(getContext(), 0, mDefendingChampionId);
                break;
            case R.id.iv_logo_two:
                ClubDetailActivity.forward(getContext(), 0, mMostChampionId);
                break;
        }
    }

    /**
     * Keeps the season id and asks the presenter to load it; the result comes back asynchronously
     * through getDataSuccess or getDataFail.
     */
    public void updateData(int seasonId){
        mSeasonId=seasonId;
        mvpPresenter.getData(mSeasonId);
    }

    @Override
    public void getDataSuccess(LeagueStatusBean dataBean) {
        if(dataBean!=null){
            // A champion entry of type 0 fills the first (defending) card, and any other type
            // fills the second; if several entries share a kind, the last one processed is what
            // stays on screen.
            if(dataBean.getChampion()!=null && dataBean.getChampion().size()>0){
                for(int i=0;i<dataBean.getChampion().size();i++){
                    ClubBean championBean = dataBean.getChampion().get(i);
                    if(championBean.getType()==0){
                        mDefendingChampionId=championBean.getSourceid();
                        GlideUtil.loadTeamImageDefault(getContext(),championBean.getTeam_logo(),iv_logo_one);
                        // An empty team name leaves whatever text the view already had.
                        if(!TextUtils.isEmpty(championBean.getTeam_name())){
                            tv_team_name_one.setText(championBean.getTeam_name());
                        }
                        tv_count_one.setText(String.format(getString(R.string.defending_champion),championBean.getNum()));
                    }else{
                        mMostChampionId=championBean.getSourceid();
                        GlideUtil.loadTeamImageDefault(getContext(),championBean.getTeam_logo(),iv_logo_two);
                        if(!TextUtils.isEmpty(championBean.getTeam_name())){
                            tv_team_name_two.setText(championBean.getTeam_name());
                        }
                        tv_count_two.setText(String.format(getString(R.string.most_champion),championBean.getNum()));
                    }
                }
            }

            tv_league_level.setText(String.valueOf(dataBean.getType()));
            tv_round_count.setText(String.valueOf(dataBean.getRound()));
            tv_team_count.setText(String.valueOf(dataBean.getTeam_num()));
            // Shows total players with the foreign count in brackets, for example 30 total and 5
            // foreign gives "30(5)".
            tv_player_count.setText(dataBean.getTotal_players()+"("+dataBean.getForeign_players()+")");

            // The stage list and pitch are replaced only when the new list is non-empty; otherwise
            // the previous season's lineup stays visible and selectable.
            if(dataBean.getBest_formation()!=null && dataBean.getBest_formation().size()>0){
                mFormationList = dataBean.getBest_formation();
                updateLineupInfo(dataBean.getBest_formation().get(0));
            }

            // The promoter list is always replaced, while the lower-division list keeps its old
            // rows when divisions is null; divisions is an array and is wrapped in a fixed-size
            // list.
            mPromoterAdapter.setNewData(dataBean.getPromoter());
            if(dataBean.getDivisions()!=null){
                mLowerLevelAdapter.setNewData(Arrays.asList(dataBean.getDivisions()));
            }
        }
    }

    /**
     * Holds the stages from the last load that had a best formation; it is read by the round
     * picker and stays null until then.
     */
    private List<LeagueStageBean> mFormationList;

    /**
     * Updates the header texts and rebuilds the pitch for one stage; empty name, formation or time
     * fields leave the previous text in place.
     */
    private void updateLineupInfo(LeagueStageBean data){
        if(!TextUtils.isEmpty(data.getName_zh())){
            tv_curr_round.setText(data.getName_zh());
        }
        if(!TextUtils.isEmpty(data.getFormation())){
            tv_lineup_info.setText(getString(R.string.formation_prefix)+data.getFormation());
        }
        if(!TextUtils.isEmpty(data.getUpdate_time())){
            tv_update_time.setText(getString(R.string.update_time_prefix)+data.getUpdate_time());
        }

        // Positions use the measured container size, so the container must already be laid out;
        // 16dp is taken off the height before the y percentages are applied.
        int layoutWidth = rl_lineup.getMeasuredWidth();
        int layoutHeight= rl_lineup.getMeasuredHeight()-DpUtil.dp2px(16);

        List<LeagueBestLineupBean> lineupList = data.getDetails();
        if(lineupList!=null && lineupList.size()>0){
            // Old player views are cleared only when the new stage has details, so a stage without
            // details leaves the previous players on the pitch.
            rl_lineup.removeAllViews();

            for(int i=0;i<lineupList.size();i++){
                LeagueBestLineupBean lineupBean = lineupList.get(i);

                View lineupView = LayoutInflater.from(getContext()).inflate(R.layout.item_league_lineup_player,null);
                lineupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayerDetailActivity.forward(getContext(), 0,
                                lineupBean.getPlayer_id());
                    }
                });
                // Every player view is 58dp square, and the 29dp subtracted below is half of that,
                // so each view is centred on its computed point.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DpUtil.dp2px(58),DpUtil.dp2px(58));

                //X坐标
                BigDecimal bigLocationX = new BigDecimal(lineupBean.getLocation_x());
                // The percentage is rounded half-up to two decimals before scaling, and intValue
                // then truncates; for example location_x 37.456 becomes 0.37, and on a 1000 px
                // wide container that gives x = 370.
                BigDecimal bigWidthPercent = bigLocationX.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                BigDecimal bigLayoutWidth = new BigDecimal(layoutWidth);
                Integer xAxs = bigWidthPercent.multiply(bigLayoutWidth).intValue();

                //Y坐标
                BigDecimal bigLocationY = new BigDecimal(lineupBean.getLocation_y());
                BigDecimal bigHeightPercent = bigLocationY.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                BigDecimal bigLayoutHeight = new BigDecimal(layoutHeight);
                // The y position is computed the same way against the reduced height, for example
                // location_y 25 on an 800 px height gives 200.
                Integer yAxs = bigHeightPercent.multiply(bigLayoutHeight).intValue();

                // The top margin is counted down from the container top, so y grows upward from
                // the bottom: with height 800 and yAxs 200 the view's centre sits 600 px below the
                // top.
                layoutParams.setMargins(xAxs-DpUtil.dp2px(29), layoutHeight-yAxs-DpUtil.dp2px(29),0, 0);
                lineupView.setLayoutParams(layoutParams);

                // The click listener above captures this entry, so each view opens detail for its
                // own player id.
                setLineupPlayerData(lineupView,lineupBean);
                rl_lineup.addView(lineupView);
            }
        }
    }

    /**
     * Fills one player view with avatar, team logo, name and a rating badge; an empty player name
     * leaves the layout's default text.
     */
    private void setLineupPlayerData(View view,LeagueBestLineupBean dataBean){
        ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(getContext(),dataBean.getPlayer_logo(),iv_avatar);

        ImageView iv_team_logo = view.findViewById(R.id.iv_team_logo);
        GlideUtil.loadTeamImageDefault(getContext(),dataBean.getTeam_logo(),iv_team_logo);

        TextView tv_name = view.findViewById(R.id.tv_name);
        if(!TextUtils.isEmpty(dataBean.getPlayer_name())){
            tv_name.setText(dataBean.getPlayer_name());
        }

        SuperTextView tv_rating = view.findViewById(R.id.tv_rating);
        // The badge colour is picked by rating band: 9 and above uses one colour, 8 up to 9
        // another, and everything below 8 the third, so 8.5 falls in the middle band.
        if(dataBean.getRating()>=9){
            tv_rating.setSolid(getResources().getColor(R.color.c_F31010));
        }else if(dataBean.getRating()>=8){
            tv_rating.setSolid(getResources().getColor(R.color.c_FA7D65));
        }else{
            tv_rating.setSolid(getResources().getColor(R.color.c_E2742C));
        }
        tv_rating.setText(String.valueOf(dataBean.getRating()));
    }

    /**
     * A failed load changes nothing, so the views keep whatever the previous load showed.
     */
    @Override
    public void getDataFail(String error) {

    }

    /**
     * No loading indicator is shown or hidden; these callbacks are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
