/*
 * Shows one football player's profile: club, contract, value, country, personal details, an
 * ability radar with labelled scores, strengths and weaknesses, field positions, and transfer and
 * honor lists. newInstance puts the player id in the arguments. initUI reads the id back and binds
 * every view. initData then wires the two lists to empty adapters and asks the presenter for data
 * by that id. The presenter answers through getDataSuccess, which fills all views and also hands
 * the whole bean to the host activity. initData depends on the views and id that initUI sets up.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.adapter.FootballClubHonorAdapter;
import com.zalbenex.live.adapter.FootballPlayerInfoTransferAdapter;
import com.zalbenex.live.custom.PlayerInfoPositionView;
import com.zalbenex.live.custom.RadarChartView;
import com.zalbenex.live.model.DimensionBean;
import com.zalbenex.live.model.PlayerAbilityBean;
import com.zalbenex.live.model.PlayerInfoBean;
import com.zalbenex.live.presenter.data.FootballPlayerInfoPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballPlayerInfoView;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerInfoFragment extends MvpFragment<FootballPlayerInfoPresenter> implements FootballPlayerInfoView {

    private RadarChartView radarChartView;
    private ImageView iv_team_logo;
    private TextView tv_team_name;
    private TextView tv_contract_until;
    private TextView tv_market_value;
    private ImageView iv_country;
    private TextView tv_country;
    private TextView tv_age;
    private TextView tv_birthday;
    private TextView tv_height_weight;
    private TextView tv_preferred_foot;
    private TextView tv_position;
    private TextView tv_shirt_number;
    /**
     * Ability name labels in slot order: entry i shows ability i from the response, so the first
     * five abilities fill tv_one, tv_three, tv_five, tv_four and tv_two, in that order.
     */
    private List<TextView> abilityTextList = new ArrayList<>();
    /**
     * Value labels kept index-aligned with abilityTextList, so an ability's name and its score
     * always land in the same slot.
     */
    private List<TextView> abilityValueList = new ArrayList<>();
    private LinearLayout ll_advantage;
    private LinearLayout ll_disadvantage;
    private RecyclerView rv_transfer;
    private RecyclerView rv_honor;
    private PlayerInfoPositionView positionView;
    private FootballPlayerInfoTransferAdapter mTransferAdapter;
    private FootballClubHonorAdapter mHonorAdapter;
    /**
     * Player id, read from the arguments in initUI and sent to the presenter in initData.
     */
    private int mId;

    /**
     * Stores the id under the key "id", and initUI reads it back with getArguments(). The fragment
     * therefore has to be created through this factory, not a bare constructor.
     */
    public static FootballPlayerInfoFragment newInstance(int id) {
        FootballPlayerInfoFragment footballPlayerInfoFragment = new FootballPlayerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        footballPlayerInfoFragment.setArguments(bundle);
        return footballPlayerInfoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_player_info;
    }

    @Override
    protected FootballPlayerInfoPresenter createPresenter() {
        return new FootballPlayerInfoPresenter(this);
    }

    @Override
    protected void initUI() {
        mId = getArguments().getInt("id");
        iv_team_logo = (ImageView) findViewById(R.id.iv_team_logo);
        tv_team_name = (TextView) findViewById(R.id.tv_team_name);
        tv_contract_until = (TextView) findViewById(R.id.tv_contract_until);
        tv_market_value = (TextView) findViewById(R.id.tv_market_value);
        iv_country = (ImageView) findViewById(R.id.iv_country);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_height_weight = (TextView) findViewById(R.id.tv_height_weight);
        tv_preferred_foot = (TextView) findViewById(R.id.tv_preferred_foot);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_shirt_number = (TextView) findViewById(R.id.tv_shirt_number);

        // The add order, not the numbering in the view ids, decides which slot each ability fills.
        // Reordering these lines moves abilities between positions, and the value list below must
        // be reordered to match.
        abilityTextList.add((TextView) findViewById(R.id.tv_one));
        abilityTextList.add((TextView) findViewById(R.id.tv_three));
        abilityTextList.add((TextView) findViewById(R.id.tv_five));
        abilityTextList.add((TextView) findViewById(R.id.tv_four));
        abilityTextList.add((TextView) findViewById(R.id.tv_two));

        abilityValueList.add((TextView) findViewById(R.id.tv_one_value));
        abilityValueList.add((TextView) findViewById(R.id.tv_three_value));
        abilityValueList.add((TextView) findViewById(R.id.tv_five_value));
        abilityValueList.add((TextView) findViewById(R.id.tv_four_value));
        abilityValueList.add((TextView) findViewById(R.id.tv_two_value));
        radarChartView = (RadarChartView) findViewById(R.id.radarChartView);
        ll_advantage = (LinearLayout) findViewById(R.id.ll_advantage);
        ll_disadvantage = (LinearLayout) findViewById(R.id.ll_disadvantage);
        positionView = (PlayerInfoPositionView) findViewById(R.id.positionView);
        rv_transfer = (RecyclerView) findViewById(R.id.rv_transfer);
        rv_honor = (RecyclerView) findViewById(R.id.rv_honor);



    }

    @Override
    protected void initData() {
        // Both lists start empty and are refilled through setNewData when the presenter answers,
        // so the adapters must exist before getData is called.
        mTransferAdapter = new FootballPlayerInfoTransferAdapter(R.layout.item_football_player_info_transfer, new ArrayList<>());
        rv_transfer.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_transfer.setAdapter(mTransferAdapter);

        mHonorAdapter = new FootballClubHonorAdapter(R.layout.item_football_club_honor, new ArrayList<>());
        rv_honor.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_honor.setAdapter(mHonorAdapter);
        // The request goes out only after the lists are wired, because getDataSuccess writes
        // straight into both adapters.
        mvpPresenter.getData(mId);

    }


    @Override
    public void getDataSuccess(PlayerInfoBean playerInfoBean) {
        if (playerInfoBean != null) {
            ((PlayerDetailActivity) getActivity()).setData(playerInfoBean);
            GlideUtil.loadTeamImageDefault(getContext(), playerInfoBean.getTeam_logo(), iv_team_logo);
            // Text fields are written only for non-empty values, so a blank field keeps whatever
            // text the layout gave it.
            if(!TextUtils.isEmpty(playerInfoBean.getTeam_name())){
                tv_team_name.setText(playerInfoBean.getTeam_name());
            }

            if(!TextUtils.isEmpty(playerInfoBean.getContract_until())){
                tv_contract_until.setText(getString(R.string.contract_until)+playerInfoBean.getContract_until());
            }
            if(!TextUtils.isEmpty(playerInfoBean.getMarket_value())){
                tv_market_value.setText(playerInfoBean.getMarket_value());
            }
            GlideUtil.loadTeamImageDefault(getContext(), playerInfoBean.getCountry_logo(), iv_country);

            if(!TextUtils.isEmpty(playerInfoBean.getCountry_name())){
                tv_country.setText(playerInfoBean.getCountry_name());
            }
            if(!TextUtils.isEmpty(playerInfoBean.getBirthday())) {
                tv_birthday.setText(playerInfoBean.getBirthday());
            }
            // Age and height/weight are written even when zero. For example, height 180 and weight
            // 75 show as 180/75.
            tv_age.setText(playerInfoBean.getAge()+"岁");
            tv_height_weight.setText(playerInfoBean.getHeight() + "/" + playerInfoBean.getWeight());

            // Foot codes 1, 2 and 3 each get their own string. Any other value, including 0, shows
            // the same unknown text the position field uses.
            if (playerInfoBean.getPreferred_foot() == 1) {
                tv_preferred_foot.setText(getString(R.string.preferred_foot_text1));
            }
            else if (playerInfoBean.getPreferred_foot() == 2) {
                tv_preferred_foot.setText(getString(R.string.preferred_foot_text2));
            }
            else if (playerInfoBean.getPreferred_foot() == 3) {
                tv_preferred_foot.setText(getString(R.string.preferred_foot_text3));
            }else {
                tv_preferred_foot.setText(getString(R.string.position_unknown));
            }

            // Calling equals on the literal keeps a null position from throwing and sends it to
            // the unknown branch.
            if("F".equals(playerInfoBean.getPosition())){
                tv_position.setText(getString(R.string.position_forward));
            }else if("M".equals(playerInfoBean.getPosition())){
                tv_position.setText(getString(R.string.position_midfield));
            }else if("D".equals(playerInfoBean.getPosition())){
                tv_position.setText(getString(R.string.position_guard));
            }else if("G".equals(playerInfoBean.getPosition())){
                tv_position.setText(getString(R.string.position_goalkeeper));
            }else {
                tv_position.setText(getString(R.string.position_unknown));
            }

            tv_shirt_number.setText(String.valueOf(playerInfoBean.getShirt_number()));

            // Abilities past the fifth are skipped, so the radar gets at most five dimensions, one
            // for each filled slot. A score of 78.6 shows as [78], because intValue drops the
            // fraction.
            if(playerInfoBean.getAbility()!=null && playerInfoBean.getAbility().size()>0){

                List<DimensionBean> list = new ArrayList<>();
                for (int i = 0; i < playerInfoBean.getAbility().size(); i++) {
                    PlayerAbilityBean abilityBean = playerInfoBean.getAbility().get(i);
                    if(i<abilityTextList.size()){
                        if(!TextUtils.isEmpty(abilityBean.getName())){
                            abilityTextList.get(i).setText(abilityBean.getName());
                        }else {
                            // An unnamed ability still clears its label, so no placeholder or
                            // earlier text stays beside its score.
                            abilityTextList.get(i).setText("");
                        }
                        abilityValueList.get(i).setText("["+Float.valueOf(abilityBean.getValue()).intValue()+"]");
                        list.add(new DimensionBean(abilityBean.getValue()));
                    }
                }
                // The radar is updated only when abilities exist; with none, the chart is left as
                // it was.
                radarChartView.setDimensionList(list, 4, 100f);
            }

            if(playerInfoBean.getAdvantage()!=null){
                // Clearing first means a second successful load replaces the rows instead of
                // appending to them. A null list skips this and keeps the old rows.
                ll_advantage.removeAllViews();
                for (int i = 0; i < playerInfoBean.getAdvantage().size(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setText(playerInfoBean.getAdvantage().get(i));
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                    ll_advantage.addView(textView);
                }
            }

            if(playerInfoBean.getDisadvantage()!=null){
                ll_disadvantage.removeAllViews();
                for (int i = 0; i < playerInfoBean.getDisadvantage().size(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setText(playerInfoBean.getDisadvantage().get(i));
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                    ll_disadvantage.addView(textView);
                }
            }

            if (playerInfoBean.getPositions() != null) {
                // Positions are passed to the pitch view only when present.
                positionView.setData(playerInfoBean.getPositions());
            }

            // Transfer and honor data replace the adapters' contents on every successful load.
            mTransferAdapter.setNewData(playerInfoBean.getTransfer());
            mHonorAdapter.setNewData(playerInfoBean.getHonor());

        }
    }

    @Override
    public void getDataFail(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
