/*
 * Shows a basketball player's profile. initUI reads the player id from the arguments and caches
 * every view, initData asks the presenter for that id, and getDataSuccess fills the cached views
 * from the returned PlayerInfoBean and also hands the same bean to the hosting
 * PlayerDetailActivity. Abilities fill five label/value slots and a radar chart. Regular-season
 * and postseason statistics are built as paired rows in left and right LinearLayouts, each table
 * starting with a header row. The loading and failure callbacks do nothing.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.custom.RadarChartView;
import com.zalbenex.live.model.BkPlayerInfoBean;
import com.zalbenex.live.model.DimensionBean;
import com.zalbenex.live.model.PlayerAbilityBean;
import com.zalbenex.live.model.PlayerInfoBean;
import com.zalbenex.live.presenter.data.BasketballPlayerInfoPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballPlayerInfoView;

import java.util.ArrayList;
import java.util.List;

public class BasketballPlayerInfoFragment extends MvpFragment<BasketballPlayerInfoPresenter> implements FootballPlayerInfoView {

    /**
     * Player id from the "id" argument, set in initUI and passed to the presenter in initData.
     */
    private int mId;
    private ImageView iv_team_logo;
    private TextView tv_team_name;
    private TextView tv_contract_until;
    private TextView tv_market_value;
    private ImageView iv_country;
    private TextView tv_country;
    private TextView tv_age;
    private TextView tv_birthday;
    private TextView tv_height_weight;
    private TextView tv_drafted;
    private TextView tv_position;
    private TextView tv_shirt_number;
    /**
     * Ability slots are filled by index, so both lists must stay the same length and in the same
     * order. The loop checks only abilityTextList.size() before it also reads
     * abilityValueList.get(i).
     */
    private List<TextView> abilityTextList = new ArrayList<>();
    private List<TextView> abilityValueList = new ArrayList<>();
    private RadarChartView radarChartView;

    /**
     * Left layouts hold the fixed-width season/team cells and right layouts hold the stat cells.
     * ll_left/ll_right are the regular season and ll_left2/ll_right2 the postseason. Each row's
     * left and right views are added in the same pass so the two sides line up.
     */
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private LinearLayout ll_left2;
    private LinearLayout ll_right2;

    /**
     * Stores the player id under the "id" key that initUI reads back with getArguments(). A
     * fragment created without this bundle has no arguments to read.
     */
    public static BasketballPlayerInfoFragment newInstance(int id) {
        BasketballPlayerInfoFragment fragment = new BasketballPlayerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasketballPlayerInfoPresenter createPresenter() {
        return new BasketballPlayerInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_info;
    }

    @Override
    protected void initUI() {
        // Must be set before initData runs, because initData passes mId straight to the presenter.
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
        tv_drafted = (TextView) findViewById(R.id.tv_drafted);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_shirt_number = (TextView) findViewById(R.id.tv_shirt_number);
        // Slots are added in the order one, three, five, four, two, not by name. Ability 0 goes to
        // tv_one, 1 to tv_three, 2 to tv_five, 3 to tv_four and 4 to tv_two.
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

        radarChartView= (RadarChartView) findViewById(R.id.radarChartView);

        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_left2 = (LinearLayout) findViewById(R.id.ll_left2);
        ll_right2 = (LinearLayout) findViewById(R.id.ll_right2);
    }

    @Override
    protected void initData() {
        // Requests the profile for the id read in initUI.
        mvpPresenter.getData(mId);
    }

    @Override
    public void getDataSuccess(PlayerInfoBean data) {
        // A null bean leaves every view exactly as it was.
        if (data != null) {
            ((PlayerDetailActivity) getActivity()).setData(data);
            GlideUtil.loadTeamImageDefault(getContext(), data.getTeam_logo(), iv_team_logo);
            // Text fields are set only when non-empty, so a missing value keeps whatever the
            // layout or an earlier load put there.
            if (!TextUtils.isEmpty(data.getTeam_name())) {
                tv_team_name.setText(data.getTeam_name());
            }
            if (!TextUtils.isEmpty(data.getContract_until())) {
                // Prepends the contract_until string resource to the date value.
                tv_contract_until.setText(getString(R.string.contract_until) + data.getContract_until());
            }
            if (!TextUtils.isEmpty(data.getMarket_value())) {
                tv_market_value.setText(data.getMarket_value());
            }
            GlideUtil.loadTeamImageDefault(getContext(), data.getCountry_logo(), iv_country);
            if (!TextUtils.isEmpty(data.getCountry_name())) {
                tv_country.setText(data.getCountry_name());
            }
            if (!TextUtils.isEmpty(data.getBirthday())) {
                tv_birthday.setText(data.getBirthday());
            }
            // Age, height/weight and shirt number are written without an emptiness check. For
            // example, height 201 and weight 100 show as "201/100".
            tv_age.setText(data.getAge() + "\u5c81");
            tv_height_weight.setText(data.getHeight() + "/" + data.getWeight());
            if (!TextUtils.isEmpty(data.getDrafted())) {
                tv_drafted.setText(data.getDrafted());
            }
            // Matches the position code case-insensitively, so "sf" shows the SF label. "manager"
            // shows the coach label, and a null or unlisted code falls through to
            // position_unknown, because equalsIgnoreCase returns false for null.
            if ("manager".equalsIgnoreCase(data.getPosition())) {
                tv_position.setText(getString(R.string.coach));
            } else if ("C".equalsIgnoreCase(data.getPosition())) {
                tv_position.setText(getString(R.string.bk_position_c));
            } else if ("SF".equalsIgnoreCase(data.getPosition())) {
                tv_position.setText(getString(R.string.bk_position_sf));
            } else if ("PF".equalsIgnoreCase(data.getPosition())) {
                tv_position.setText(getString(R.string.bk_position_pf));
            } else if ("SG".equalsIgnoreCase(data.getPosition())) {
                tv_position.setText(getString(R.string.bk_position_sg));
            } else if ("PG".equalsIgnoreCase(data.getPosition())) {
                tv_position.setText(getString(R.string.bk_position_pg));
            } else if ("F".equalsIgnoreCase(data.getPosition())) {
                tv_position.setText(getString(R.string.bk_position_f));
            } else if ("G".equalsIgnoreCase(data.getPosition())) {
                tv_position.setText(getString(R.string.bk_position_g));
            } else {
                tv_position.setText(getString(R.string.position_unknown));
            }
            tv_shirt_number.setText(String.valueOf(data.getShirt_number()));


            // Only the first abilityTextList.size() abilities, currently five, are shown and
            // charted. With seven abilities, indexes 5 and 6 are skipped and the chart gets five
            // dimensions. A null or empty list leaves the labels and the chart untouched.
            if (data.getAbility() != null && data.getAbility().size() > 0) {
                List<DimensionBean> list = new ArrayList<>();
                for (int i = 0; i < data.getAbility().size(); i++) {
                    PlayerAbilityBean playerAbilityBean = data.getAbility().get(i);
                    if (i < abilityTextList.size()) {
                        if (!TextUtils.isEmpty(playerAbilityBean.getName())) {
                            abilityTextList.get(i).setText(playerAbilityBean.getName());
                        } else {
                            // Clears the label so a name from an earlier load doesn't linger in
                            // this slot.
                            abilityTextList.get(i).setText("");
                        }
                        // Shows the value in brackets, so 85 becomes "[85]". The same value also
                        // becomes this slot's chart dimension.
                        abilityValueList.get(i).setText("[" + playerAbilityBean.getValue() + "]");
                        list.add(new DimensionBean(playerAbilityBean.getValue()));
                    }
                }
                radarChartView.setDimensionList(list, 4, 30);
            }

            // Both columns are cleared before rebuilding, so a repeated success doesn't append
            // duplicate rows. A null regular list keeps the previous table, while an empty list
            // leaves only the header row.
            if(data.getRegular()!=null){
                ll_left.removeAllViews();
                // Inflating with a null parent drops the layout parameters from the XML root, so
                // each inflated view gets explicit LayoutParams here.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_player_info_head_left, null);
                // Left cells are 136dp wide in both the header and the data rows so the columns
                // align. Header rows are 26dp tall and data rows 40dp.
                view.setLayoutParams(new ViewGroup.LayoutParams(DpUtil.dp2px(136), DpUtil.dp2px(26)));
                ll_left.addView(view);
                ll_right.removeAllViews();
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_player_info_head_right, null);
                view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpUtil.dp2px(26)));
                ll_right.addView(view1);
                for (int i = 0; i < data.getRegular().size(); i++) {
                    BkPlayerInfoBean bkPlayerInfoBean = data.getRegular().get(i);

                    // One left row per season: season name in tv_one and team name in tv_two, each
                    // blanked when empty.
                    View viewLeft = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_player_info_left, null);
                    viewLeft.setLayoutParams(new ViewGroup.LayoutParams(DpUtil.dp2px(136), DpUtil.dp2px(40)));
                    TextView tv_one = (TextView) viewLeft.findViewById(R.id.tv_one);
                    TextView tv_two = (TextView) viewLeft.findViewById(R.id.tv_two);

                    if(!TextUtils.isEmpty(bkPlayerInfoBean.getSeason_name())){
                        tv_one.setText(bkPlayerInfoBean.getSeason_name());
                    }else{
                        tv_one.setText("");
                    }
                    if(!TextUtils.isEmpty(bkPlayerInfoBean.getTeam_name())){
                        tv_two.setText(bkPlayerInfoBean.getTeam_name());
                    }else{
                        tv_two.setText("");
                    }
                    ll_left.addView(viewLeft);

                    View viewRight = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_player_info_right, null);
                    viewRight.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpUtil.dp2px(40)));
                    TextView tv_three = (TextView) viewRight.findViewById(R.id.tv_three);
                    TextView tv_four = (TextView) viewRight.findViewById(R.id.tv_four);
                    TextView tv_five = (TextView) viewRight.findViewById(R.id.tv_five);
                    TextView tv_six = (TextView) viewRight.findViewById(R.id.tv_six);
                    TextView tv_seven = (TextView) viewRight.findViewById(R.id.tv_seven);
                    TextView tv_eight = (TextView) viewRight.findViewById(R.id.tv_eight);
                    TextView tv_night = (TextView) viewRight.findViewById(R.id.tv_night);
                    TextView tv_ten = (TextView) viewRight.findViewById(R.id.tv_ten);
                    TextView tv_eleven = (TextView) viewRight.findViewById(R.id.tv_eleven);
                    TextView tv_twelve = (TextView) viewRight.findViewById(R.id.tv_twelve);
                    // Ten stat cells are filled with String.valueOf of each bean field. Their
                    // order here is the on-screen column order of the right-hand row.
                    tv_three.setText(String.valueOf(bkPlayerInfoBean.getCourt()));
                    tv_four.setText(String.valueOf(bkPlayerInfoBean.getPoints()));
                    tv_five.setText(String.valueOf(bkPlayerInfoBean.getRebounds()));
                    tv_six.setText(String.valueOf(bkPlayerInfoBean.getAssists()));
                    tv_seven.setText(String.valueOf(bkPlayerInfoBean.getSteals()));
                    tv_eight.setText(String.valueOf(bkPlayerInfoBean.getBlocks()));
                    tv_night.setText(String.valueOf(bkPlayerInfoBean.getFirst()));
                    tv_ten.setText(String.valueOf(bkPlayerInfoBean.getTurnovers()));
                    tv_eleven.setText(String.valueOf(bkPlayerInfoBean.getPersonal_fouls()));
                    tv_twelve.setText(String.valueOf(bkPlayerInfoBean.getAssists_turnovers()));
                    // The left and right rows are added in the same iteration, so row i on each
                    // side describes the same season.
                    ll_right.addView(viewRight);
                }
            }

            // Builds the postseason table into ll_left2/ll_right2 exactly like the regular-season
            // block above. A change to one block needs the same change in the other.
            if(data.getPostseason()!=null){
                ll_left2.removeAllViews();
                View view2 = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_player_info_head_left, null);
                view2.setLayoutParams(new ViewGroup.LayoutParams(DpUtil.dp2px(136), DpUtil.dp2px(26)));
                ll_left2.addView(view2);
                ll_right2.removeAllViews();
                View view3 = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_player_info_head_right, null);
                view3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpUtil.dp2px(26)));
                ll_right2.addView(view3);
                for (int i = 0; i < data.getPostseason().size(); i++) {
                    BkPlayerInfoBean bkPlayerInfoBean = data.getPostseason().get(i);

                    View viewLeft = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_player_info_left, null);
                    viewLeft.setLayoutParams(new ViewGroup.LayoutParams(DpUtil.dp2px(136), DpUtil.dp2px(40)));
                    TextView tv_one = (TextView) viewLeft.findViewById(R.id.tv_one);
                    TextView tv_two = (TextView) viewLeft.findViewById(R.id.tv_two);

                    if(!TextUtils.isEmpty(bkPlayerInfoBean.getSeason_name())){
                        tv_one.setText(bkPlayerInfoBean.getSeason_name());
                    }else{
                        tv_one.setText("");
                    }
                    if(!TextUtils.isEmpty(bkPlayerInfoBean.getTeam_name())){
                        tv_two.setText(bkPlayerInfoBean.getTeam_name());
                    }else{
                        tv_two.setText("");
                    }
                    ll_left2.addView(viewLeft);

                    View viewRight = LayoutInflater.from(getContext()).inflate(R.layout.item_bk_player_info_right, null);
                    viewRight.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpUtil.dp2px(40)));
                    TextView tv_three = (TextView) viewRight.findViewById(R.id.tv_three);
                    TextView tv_four = (TextView) viewRight.findViewById(R.id.tv_four);
                    TextView tv_five = (TextView) viewRight.findViewById(R.id.tv_five);
                    TextView tv_six = (TextView) viewRight.findViewById(R.id.tv_six);
                    TextView tv_seven = (TextView) viewRight.findViewById(R.id.tv_seven);
                    TextView tv_eight = (TextView) viewRight.findViewById(R.id.tv_eight);
                    TextView tv_night = (TextView) viewRight.findViewById(R.id.tv_night);
                    TextView tv_ten = (TextView) viewRight.findViewById(R.id.tv_ten);
                    TextView tv_eleven = (TextView) viewRight.findViewById(R.id.tv_eleven);
                    TextView tv_twelve = (TextView) viewRight.findViewById(R.id.tv_twelve);
                    tv_three.setText(String.valueOf(bkPlayerInfoBean.getCourt()));
                    tv_four.setText(String.valueOf(bkPlayerInfoBean.getPoints()));
                    tv_five.setText(String.valueOf(bkPlayerInfoBean.getRebounds()));
                    tv_six.setText(String.valueOf(bkPlayerInfoBean.getAssists()));
                    tv_seven.setText(String.valueOf(bkPlayerInfoBean.getSteals()));
                    tv_eight.setText(String.valueOf(bkPlayerInfoBean.getBlocks()));
                    tv_night.setText(String.valueOf(bkPlayerInfoBean.getFirst()));
                    tv_ten.setText(String.valueOf(bkPlayerInfoBean.getTurnovers()));
                    tv_eleven.setText(String.valueOf(bkPlayerInfoBean.getPersonal_fouls()));
                    tv_twelve.setText(String.valueOf(bkPlayerInfoBean.getAssists_turnovers()));
                    ll_right2.addView(viewRight);
                }
            }
        }
    }

    /**
     * A failure leaves the current views unchanged.
     */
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
