/*
 * Builds the pick-selection panel for one match slot of PlanPublishActivity and writes the user's
 * choice back into that activity. The fragment is created through newInstance with a slot
 * position, and initUI binds the views. setData then shows one of three layouts based on matchType
 * and playMethod: a three-cell row, a two-cell home/away row, or a generated table of option
 * cells. Taps on the fixed cells go through onClick, which turns the selection into an integer
 * code stored in the activity's mResultOne to mResultFour field for this slot. Taps on table cells
 * add or remove labels in the matching mResultListOne to mResultListFour set, and the slot number
 * chooses which of these shared fields is written.
 */
package com.zalbenex.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlanPublishActivity;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.model.PlanWfBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The fragment is its own click listener, so every fixed cell goes through the one onClick below,
 * which branches on the view id.
 */
public class PlanPublishWfFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Three-cell row: tv_one_name and tv_one_value form the title, and cl_two, cl_three and
     * cl_four are the left, center and right selectable cells, each with a name, a value and a
     * logo that shows only while selected.
     */
    private ViewGroup ll_type_one;
    private TextView tv_one_name;
    private TextView tv_one_value;
    private ViewGroup cl_two;
    private TextView tv_two_name;
    private TextView tv_two_value;
    private ImageView iv_logo_left;
    private ViewGroup cl_three;
    private TextView tv_three_name;
    private TextView tv_three_value;
    private ImageView iv_logo_center;
    private ViewGroup cl_four;
    private TextView tv_four_name;
    private TextView tv_four_value;
    private ImageView iv_logo_right;
    /**
     * Two-cell row, used only for playMethod 0 with a non-zero matchType; fl_home is the home cell
     * and fl_away the away cell.
     */
    private ViewGroup ll_type_two;
    private ViewGroup fl_home;
    private TextView tv_home_name;
    private TextView tv_home_value;
    private ImageView iv_logo_home;
    private ViewGroup fl_away;
    private TextView tv_away_name;
    private TextView tv_away_value;
    private ImageView iv_logo_away;
    /**
     * Container for the generated option table: table_bf holds the TableRows built in setData, and
     * tv_bifen shows its title.
     */
    private ViewGroup cl_type_three;
    private TextView tv_bifen;
    private TableLayout table_bf;
    /**
     * The last values passed to setData; onClick reads them to choose between multi-selection and
     * single-selection behaviour for the three-cell row.
     */
    private int mMatchType;
    private int mPlayMethod;
    /**
     * Host activity whose public result fields are written on every selection; it is set in initUI
     * by a cast.
     */
    private PlanPublishActivity mActivity;
    /**
     * Slot number read from the arguments; 1 to 4 select which activity result field and result
     * set this fragment writes, and any other value makes every write do nothing.
     */
    private int mPosition;

    /**
     * Stores the slot position in the arguments bundle, which the framework restores when the
     * fragment is recreated; initUI reads it back under the same key.
     */
    public static PlanPublishWfFragment newInstance(int position) {
        PlanPublishWfFragment fragment = new PlanPublishWfFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_publish_wf;
    }

    /**
     * Nothing is loaded here; all content arrives later through setData.
     */
    @Override
    protected void initData() {

    }

    /**
     * Binds every view field and wires the click listeners; setData and onClick dereference these
     * fields, so neither may run before initUI.
     */
    @Override
    protected void initUI() {
        // The cast throws a ClassCastException if the fragment is attached to any other activity
        // type.
        mActivity = (PlanPublishActivity) getActivity();
        mPosition = getArguments().getInt("position");
        ll_type_one = (ViewGroup) findViewById(R.id.ll_type_one);
        tv_one_name = (TextView) findViewById(R.id.tv_one_name);
        tv_one_value = (TextView) findViewById(R.id.tv_one_value);
        cl_two = (ViewGroup) findViewById(R.id.cl_two);
        tv_two_name = (TextView) findViewById(R.id.tv_two_name);
        tv_two_value = (TextView) findViewById(R.id.tv_two_value);
        iv_logo_left = (ImageView) findViewById(R.id.iv_logo_left);
        cl_three = (ViewGroup) findViewById(R.id.cl_three);
        tv_three_name = (TextView) findViewById(R.id.tv_three_name);
        tv_three_value = (TextView) findViewById(R.id.tv_three_value);
        iv_logo_center = (ImageView) findViewById(R.id.iv_logo_center);
        cl_four = (ViewGroup) findViewById(R.id.cl_four);
        tv_four_name = (TextView) findViewById(R.id.tv_four_name);
        tv_four_value = (TextView) findViewById(R.id.tv_four_value);
        iv_logo_right = (ImageView) findViewById(R.id.iv_logo_right);
        ll_type_two = (ViewGroup) findViewById(R.id.ll_type_two);
        fl_home = (ViewGroup) findViewById(R.id.fl_home);
        tv_home_name = (TextView) findViewById(R.id.tv_home_name);
        tv_home_value = (TextView) findViewById(R.id.tv_home_value);
        iv_logo_home = (ImageView) findViewById(R.id.iv_logo_home);
        fl_away = (ViewGroup) findViewById(R.id.fl_away);
        tv_away_name = (TextView) findViewById(R.id.tv_away_name);
        tv_away_value = (TextView) findViewById(R.id.tv_away_value);
        iv_logo_away = (ImageView) findViewById(R.id.iv_logo_away);
        cl_type_three = (ViewGroup) findViewById(R.id.cl_type_three);
        tv_bifen = (TextView) findViewById(R.id.tv_bifen);
        table_bf = (TableLayout) findViewById(R.id.table_bf);

        // cl_three gets no listener here; setData adds it, and only when called with matchType 0.
        cl_two.setOnClickListener(this);
        cl_four.setOnClickListener(this);
        fl_home.setOnClickListener(this);
        fl_away.setOnClickListener(this);
    }

    /**
     * Resets the three-cell row to unselected, then fills one layout from the bean according to
     * playMethod: 0 gives the win/draw/lose row or the home/away row, 1 and 3 a row with an extra
     * title value, 2 and 4 a big/small row, and 5 to 8 a table of options. Any other playMethod
     * performs only the reset. Each value is copied only when it is non-empty, so an empty field
     * leaves the text the view already had.
     */
    public void setData(int matchType, int playMethod, String titleData, ExpertMatchBean expertMatchBean) {
        mMatchType = matchType;
        mPlayMethod = playMethod;
        // The listener on cl_three is added here and nothing shown removes it, so after one call
        // with matchType 0 the center cell stays clickable in later calls; onClick then handles it
        // as a single choice with code 0 whenever the mode is not matchType 0 with playMethod 0.
        if (matchType == 0) {
            cl_three.setOnClickListener(this);
        }
        // Clearing the selected flags together with the visual state keeps them in step, which the
        // multi-selection branch of onClick relies on when it reads isSelected.
        cl_two.setSelected(false);
        cl_three.setSelected(false);
        cl_four.setSelected(false);
        updateLeftLayout(false);
        updateCenterLayout(false);
        updateRightLayout(false);
        // For playMethod 0 the title value cell is hidden. With matchType 0 the three-cell row
        // takes its values from getSpf_ball; any other matchType switches to the home/away row,
        // filled from the short team names and getSf_ball.
        if (playMethod == 0) {
            tv_one_value.setVisibility(View.GONE);
            cl_three.setVisibility(View.VISIBLE);
            cl_type_three.setVisibility(View.GONE);
            if (matchType == 0) {
                ll_type_one.setVisibility(View.VISIBLE);
                ll_type_two.setVisibility(View.GONE);
                tv_one_name.setText(titleData);
                tv_two_name.setText(getString(R.string.oubpei_win));
                tv_three_name.setText(getString(R.string.oubpei_draw));
                tv_four_name.setText(getString(R.string.oubpei_lose));
                if (expertMatchBean.getSpf_ball() != null) {
                    if (!TextUtils.isEmpty(expertMatchBean.getSpf_ball().getWin())) {
                        tv_two_value.setText(expertMatchBean.getSpf_ball().getWin());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getSpf_ball().getDraw())) {
                        tv_three_value.setText(expertMatchBean.getSpf_ball().getDraw());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getSpf_ball().getLose())) {
                        tv_four_value.setText(expertMatchBean.getSpf_ball().getLose());
                    }
                }
            } else {
                ll_type_one.setVisibility(View.GONE);
                ll_type_two.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(expertMatchBean.getShort_home())) {
                    tv_home_name.setText(expertMatchBean.getShort_home());
                }
                if (!TextUtils.isEmpty(expertMatchBean.getSf_ball().getWin())) {
                    tv_home_value.setText(expertMatchBean.getSf_ball().getWin());
                }
                if (!TextUtils.isEmpty(expertMatchBean.getShort_away())) {
                    tv_away_name.setText(expertMatchBean.getShort_away());
                }
                if (!TextUtils.isEmpty(expertMatchBean.getSf_ball().getLose())) {
                    tv_away_value.setText(expertMatchBean.getSf_ball().getLose());
                }
            }
        } else if (playMethod == 1 || playMethod == 3) {
            // With matchType 0 the row keeps a draw cell and is fed from getLet_ball, with
            // getLet_num as the title value. Otherwise the center cell is emptied and hidden, and
            // the values come from getRf_ball, with getLet_score as the title value.
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.GONE);
            cl_type_three.setVisibility(View.GONE);
            tv_one_value.setVisibility(View.VISIBLE);
            tv_one_name.setText(titleData);
            tv_two_name.setText(getString(R.string.oubpei_win));
            tv_four_name.setText(getString(R.string.oubpei_lose));
            if (matchType == 0) {
                tv_three_name.setText(getString(R.string.oubpei_draw));
                cl_three.setVisibility(View.VISIBLE);
                if (expertMatchBean.getLet_ball() != null) {
                    if (!TextUtils.isEmpty(expertMatchBean.getLet_ball().getLet_num())) {
                        tv_one_value.setText(expertMatchBean.getLet_ball().getLet_num());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getLet_ball().getWin())) {
                        tv_two_value.setText(expertMatchBean.getLet_ball().getWin());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getLet_ball().getDraw())) {
                        tv_three_value.setText(expertMatchBean.getLet_ball().getDraw());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getLet_ball().getLose())) {
                        tv_four_value.setText(expertMatchBean.getLet_ball().getLose());
                    }
                }
            } else {
                tv_three_name.setText("");
                tv_three_value.setText("");
                cl_three.setVisibility(View.GONE);
                if (expertMatchBean.getRf_ball() != null) {
                    if (!TextUtils.isEmpty(expertMatchBean.getRf_ball().getLet_score())) {
                        tv_one_value.setText(expertMatchBean.getRf_ball().getLet_score());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getRf_ball().getWin())) {
                        tv_two_value.setText(expertMatchBean.getRf_ball().getWin());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getRf_ball().getLose())) {
                        tv_four_value.setText(expertMatchBean.getRf_ball().getLose());
                    }
                }
            }
        } else if (playMethod == 2 || playMethod == 4) {
            // The center cell is always visible in this mode. Its value is the draw field of
            // getExp_ball for matchType 0 and the preset score of getDxf_ball otherwise.
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.GONE);
            cl_type_three.setVisibility(View.GONE);
            tv_one_value.setVisibility(View.GONE);
            tv_one_name.setText(titleData);
            tv_two_name.setText(getString(R.string.big));
            tv_three_name.setText(getString(R.string.instant_data));
            tv_four_name.setText(getString(R.string.small));
            cl_three.setVisibility(View.VISIBLE);
            if (matchType == 0) {
                if (expertMatchBean.getExp_ball() != null) {
                    if (!TextUtils.isEmpty(expertMatchBean.getExp_ball().getWin())) {
                        tv_two_value.setText(expertMatchBean.getExp_ball().getWin());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getExp_ball().getDraw())) {
                        tv_three_value.setText(expertMatchBean.getExp_ball().getDraw());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getExp_ball().getLose())) {
                        tv_four_value.setText(expertMatchBean.getExp_ball().getLose());
                    }
                }
            } else {
                if (expertMatchBean.getDxf_ball() != null) {
                    if (!TextUtils.isEmpty(expertMatchBean.getDxf_ball().getWin())) {
                        tv_two_value.setText(expertMatchBean.getDxf_ball().getWin());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getDxf_ball().getPreset_score())) {
                        tv_three_value.setText(expertMatchBean.getDxf_ball().getPreset_score());
                    }
                    if (!TextUtils.isEmpty(expertMatchBean.getDxf_ball().getLose())) {
                        tv_four_value.setText(expertMatchBean.getDxf_ball().getLose());
                    }
                }
            }
        } else if (playMethod == 5 || playMethod == 6 || playMethod == 7 || playMethod == 8) {
            // Option-table modes: listBf is built or taken from the bean, and childMaxNum sets how
            // many width units one table row holds: 4 for playMethod 5, 5 for 6, and 3 for 7 and
            // 8.
            ll_type_one.setVisibility(View.GONE);
            ll_type_two.setVisibility(View.GONE);
            cl_type_three.setVisibility(View.VISIBLE);
            tv_bifen.setText(titleData);
            // Removing old rows stops tables from stacking across calls. It is also required
            // because the lookup below finds a row by the index childNum / childMaxNum, which
            // assumes the table starts empty.
            table_bf.removeAllViews();
            List<PlanWfBean> listBf = new ArrayList<>();
            int childMaxNum;
            if (playMethod == 5) {
                // For playMethod 5 the bean supplies only odds strings, so one PlanWfBean is built
                // per entry. Its option is the index as text, and its label is the index plus a
                // suffix, with the last entry getting a "+" form. With four entries, the options
                // are "0" to "3" and only the label for 3 carries the "+".
                List<String> jqList = expertMatchBean.getJq_ball();
                for (int i = 0; i < jqList.size(); i++) {
                    PlanWfBean planWfBean = new PlanWfBean();
                    planWfBean.setOdds(jqList.get(i));
                    planWfBean.setOption(String.valueOf(i));
                    if (i == jqList.size() - 1) {
                        //最后一个
                        planWfBean.setForecast_result(i + "+球");
                    } else {
                        planWfBean.setForecast_result(i + "球");
                    }
                    listBf.add(planWfBean);
                }
                childMaxNum = 4;
            } else if (playMethod == 6) {
                listBf = expertMatchBean.getBf_ball();
                childMaxNum = 5;
            } else if (playMethod == 7) {
                listBf = expertMatchBean.getBqc_ball();
                childMaxNum = 3;
            } else {
                listBf = expertMatchBean.getSfc_ball();
                childMaxNum = 3;
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // One params instance gives every ordinary cell zero width, weight 1 and a height of
            // 45 dp, so the cells in a row split its width by weight.
            TableRow.LayoutParams tParamEqual = new TableRow.LayoutParams(0, DpUtil.dp2px(45), 1);
            // childNum counts width units used so far, not cells; it decides when a new row starts
            // and which row an item joins.
            int childNum = 0;
            for (int i = 0; i < listBf.size(); i++) {
                PlanWfBean planWfBean = listBf.get(i);
                // Inflating with a null parent drops the layout's root params, which is why
                // explicit TableRow params are set on every cell below.
                final View rootView = inflater.inflate(R.layout.item_plan_wf_bf_one, null);
                final ViewGroup cl_root = (ViewGroup) rootView.findViewById(R.id.cl_root);
                final TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
                final TextView tv_value = (TextView) rootView.findViewById(R.id.tv_value);
                final ImageView iv_logo = (ImageView) rootView.findViewById(R.id.iv_logo);
                // Modes 7 and 8 label the cell with option and the others with forecast_result.
                // The selection set still stores forecast_result for every mode except 5.
                if (playMethod == 7 || playMethod == 8) {
                    if (!TextUtils.isEmpty(planWfBean.getOption())) {
                        tv_name.setText(planWfBean.getOption());
                    }
                } else {
                    if (!TextUtils.isEmpty(planWfBean.getForecast_result())) {
                        tv_name.setText(planWfBean.getForecast_result());
                    }
                }
                if (!TextUtils.isEmpty(planWfBean.getOdds())) {
                    tv_value.setText(planWfBean.getOdds());
                }
                // Each tap toggles the bean's forecast flag, restyles the cell to match, and adds
                // or removes the cell's key in this slot's result set. Because the set is a
                // LinkedHashSet, adding a key already present or removing a missing one changes
                // nothing, and keys keep the order in which they were first picked.
                cl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection flag is kept on the bean object from listBf, not on the
                        // view, and the styling that follows reads the flag back.
                        planWfBean.setForecast(!planWfBean.isForecast());
                        if (planWfBean.isForecast()) {
                            cl_root.setBackgroundColor(getResources().getColor(R.color.c_E3AC72));
                            tv_name.setTextColor(Color.WHITE);
                            tv_value.setTextColor(Color.WHITE);
                            iv_logo.setVisibility(View.VISIBLE);
                        } else {
                            cl_root.setBackgroundColor(getResources().getColor(R.color.c_f5f5f5));
                            tv_name.setTextColor(getResources().getColor(R.color.c_666666));
                            tv_value.setTextColor(getResources().getColor(R.color.c_E3AC72));
                            iv_logo.setVisibility(View.INVISIBLE);
                        }
                        // The slot position picks which of the activity's four sets receives the
                        // key; any other position leaves listTemp null, and the tap then only
                        // changes how the cell looks.
                        LinkedHashSet<String> listTemp = null;
                        if (mPosition == 1) {
                            listTemp = mActivity.mResultListOne;
                        } else if (mPosition == 2) {
                            listTemp = mActivity.mResultListTwo;
                        } else if (mPosition == 3) {
                            listTemp = mActivity.mResultListThree;
                        } else if (mPosition == 4) {
                            listTemp = mActivity.mResultListFour;
                        }
                        if (listTemp != null) {
                            if (planWfBean.isForecast()) {
                                //选中
                                if (playMethod == 5) {
                                    // playMethod 5 stores the index string from option, for
                                    // example "2", rather than the display label.
                                    listTemp.add(planWfBean.getOption());
                                } else {
                                    listTemp.add(planWfBean.getForecast_result());
                                }
                            } else {
                                //未选中
                                if (playMethod == 5) {
                                    listTemp.remove(planWfBean.getOption());
                                } else {
                                    listTemp.remove(planWfBean.getForecast_result());
                                }
                            }
                        }
                    }
                });
                // A cell whose running unit count is a multiple of childMaxNum opens a new
                // TableRow with middle dividers; the rest join the row at index childNum /
                // childMaxNum. With childMaxNum 5, units 0 to 4 go into row 0, unit 5 opens row 1,
                // and unit 7 joins row 7 / 5 = 1.
                if (childNum % childMaxNum == 0) {
                    final TableRow tl = new TableRow(getContext());
                    tl.setDividerDrawable(getResources().getDrawable(R.drawable.divbg_v));
                    tl.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
                    rootView.setLayoutParams(tParamEqual);
                    tl.addView(rootView);
                    table_bf.addView(tl);
                } else {
                    TableRow tempTl = (TableRow) table_bf.getChildAt(childNum / childMaxNum);
                    // The two special forecast_result labels compared here get weight 3 when they
                    // join an existing row, which makes the cell three times as wide as an
                    // ordinary one; when one of them opens a row it keeps weight 1.
                    if ("胜其他".equals(planWfBean.getForecast_result()) ||
                            "负其他".equals(planWfBean.getForecast_result())) {
                        TableRow.LayoutParams tParamDefault = new TableRow.LayoutParams(0,
                                DpUtil.dp2px(45), 3);
                        rootView.setLayoutParams(tParamDefault);
                    } else {
                        rootView.setLayoutParams(tParamEqual);
                    }
                    tempTl.addView(rootView);
                }
                // Those labels also advance childNum by 3 units. With childMaxNum 5, after two
                // ordinary cells childNum is 2; a special cell then joins row 0 with weight 3,
                // childNum becomes 5, and the next cell opens row 1.
                if ("胜其他".equals(planWfBean.getForecast_result()) ||
                        "负其他".equals(planWfBean.getForecast_result())) {
                    childNum += 3;
                } else {
                    childNum++;
                }
            }
        }
    }

    /**
     * Turns a tap on a fixed cell into a result code and writes it to this slot's activity field:
     * 3 for the left or home cell, 1 for the right or away cell, 0 for the center cell, 4 for left
     * plus center, 5 for right plus center, and -1 for nothing selected. The combined codes and -1
     * arise only in the multi-selection mode, matchType 0 with playMethod 0.
     */
    @Override
    public void onClick(View v) {
        int tempChecked = -1;
        switch (v.getId()) {
            case R.id.cl_two:
                // Multi-selection mode: left and right exclude each other, so selecting left
                // clears right, while center can combine with either. Example: with center already
                // selected, tapping left leaves both flags true and the code becomes 4.
                if (mMatchType == 0 && mPlayMethod == 0) {
                    cl_two.setSelected(!cl_two.isSelected());
                    if (cl_two.isSelected() && cl_four.isSelected()) {
                        cl_four.setSelected(false);
                        updateRightLayout(false);
                    }
                    if (cl_two.isSelected()) {
                        //胜
                        if (cl_three.isSelected()) {
                            tempChecked = 4;
                        } else {
                            //胜
                            tempChecked = 3;
                        }
                        updateLeftLayout(true);
                    } else {
                        tempChecked = cl_three.isSelected() ? 0 : -1;
                        updateLeftLayout(false);
                    }
                } else {
                    // In every other mode the tap is a single choice that always highlights the
                    // left cell and clears the others visually. The isSelected flags are not
                    // touched, and tapping again does not deselect.
                    tempChecked = 3;
                    updateLeftLayout(true);
                    updateCenterLayout(false);
                    updateRightLayout(false);
                }
                // Same position dispatch as for the table cells: positions outside 1 to 4 record
                // nothing.
                if (mPosition == 1) {
                    mActivity.mResultOne = tempChecked;
                } else if (mPosition == 2) {
                    mActivity.mResultTwo = tempChecked;
                } else if (mPosition == 3) {
                    mActivity.mResultThree = tempChecked;
                } else if (mPosition == 4) {
                    mActivity.mResultFour = tempChecked;
                }
                break;
            case R.id.cl_three:
                // Toggling center recomputes the code from the other two flags. Turning it on
                // gives 4 with left, 5 with right, otherwise 0; turning it off falls back to 3
                // with left, 1 with right, otherwise -1.
                if (mMatchType == 0 && mPlayMethod == 0) {
                    cl_three.setSelected(!cl_three.isSelected());
                    if (cl_three.isSelected()) {
                        if (cl_two.isSelected()) {
                            tempChecked = 4;
                        } else if (cl_four.isSelected()) {
                            tempChecked = 5;
                        } else {
                            tempChecked = 0;
                        }
                        updateCenterLayout(true);
                    } else {
                        if (cl_two.isSelected()) {
                            tempChecked = 3;
                        } else if (cl_four.isSelected()) {
                            tempChecked = 1;
                        } else {
                            tempChecked = -1;
                        }
                        updateCenterLayout(false);
                    }
                } else {
                    tempChecked = 0;
                    updateLeftLayout(false);
                    updateCenterLayout(true);
                    updateRightLayout(false);
                }
                if (mPosition == 1) {
                    mActivity.mResultOne = tempChecked;
                } else if (mPosition == 2) {
                    mActivity.mResultTwo = tempChecked;
                } else if (mPosition == 3) {
                    mActivity.mResultThree = tempChecked;
                } else if (mPosition == 4) {
                    mActivity.mResultFour = tempChecked;
                }
                break;
            case R.id.cl_four:
                // Mirror of the left-cell case: selecting right clears left, and with center
                // selected the code is 5. Right alone gives 1, and deselecting it while center is
                // still on gives 0.
                if (mMatchType == 0 && mPlayMethod == 0) {
                    cl_four.setSelected(!cl_four.isSelected());
                    if (cl_four.isSelected() && cl_two.isSelected()) {
                        cl_two.setSelected(false);
                        updateLeftLayout(false);
                    }
                    if (cl_four.isSelected()) {
                        //负
                        if (cl_three.isSelected()) {
                            tempChecked = 5;
                        } else {
                            //负
                            tempChecked = 1;
                        }
                        updateRightLayout(true);
                    } else {
                        tempChecked = cl_three.isSelected() ? 0 : -1;
                        updateRightLayout(false);
                    }
                } else {
                    tempChecked = 1;
                    updateLeftLayout(false);
                    updateCenterLayout(false);
                    updateRightLayout(true);
                }
                if (mPosition == 1) {
                    mActivity.mResultOne = tempChecked;
                } else if (mPosition == 2) {
                    mActivity.mResultTwo = tempChecked;
                } else if (mPosition == 3) {
                    mActivity.mResultThree = tempChecked;
                } else if (mPosition == 4) {
                    mActivity.mResultFour = tempChecked;
                }
                break;
            // Home and away form a single choice with no deselect. Home records 3, the same code
            // as the left cell, and moves the highlight over from the away cell.
            case R.id.fl_home:
                if (mPosition == 1) {
                    mActivity.mResultOne = 3;
                } else if (mPosition == 2) {
                    mActivity.mResultTwo = 3;
                } else if (mPosition == 3) {
                    mActivity.mResultThree = 3;
                } else if (mPosition == 4) {
                    mActivity.mResultFour = 3;
                }
                fl_home.setBackgroundColor(getResources().getColor(R.color.c_E3AC72));
                tv_home_value.setTextColor(Color.WHITE);
                fl_away.setBackgroundResource(R.drawable.shape_f5f5f5_5dp_right_rec);
                tv_away_name.setTextColor(getResources().getColor(R.color.c_666666));
                tv_away_value.setTextColor(getResources().getColor(R.color.c_E3AC72));
                iv_logo_home.setVisibility(View.VISIBLE);
                iv_logo_away.setVisibility(View.GONE);
                break;
            // Away records 1, the same code as the right cell, and restyles both cells the
            // opposite way from the home case.
            case R.id.fl_away:
                if (mPosition == 1) {
                    mActivity.mResultOne = 1;
                } else if (mPosition == 2) {
                    mActivity.mResultTwo = 1;
                } else if (mPosition == 3) {
                    mActivity.mResultThree = 1;
                } else if (mPosition == 4) {
                    mActivity.mResultFour = 1;
                }
                fl_home.setBackgroundColor(getResources().getColor(R.color.c_f5f5f5));
                tv_home_name.setTextColor(getResources().getColor(R.color.c_666666));
                tv_home_value.setTextColor(getResources().getColor(R.color.c_E3AC72));
                fl_away.setBackgroundResource(R.drawable.shape_e3ac72_5dp_right_rec);
                tv_away_value.setTextColor(Color.WHITE);
                iv_logo_home.setVisibility(View.GONE);
                iv_logo_away.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Visual state only: selected means a highlighted background, white text and a visible logo,
     * and unselected means the neutral colors with the logo gone. It never changes isSelected, so
     * callers must keep the flag in step themselves.
     */
    private void updateLeftLayout(boolean selected) {
        if (selected) {
            cl_two.setBackgroundColor(getResources().getColor(R.color.c_E3AC72));
            tv_two_name.setTextColor(Color.WHITE);
            tv_two_value.setTextColor(Color.WHITE);
            iv_logo_left.setVisibility(View.VISIBLE);
        } else {
            cl_two.setBackgroundColor(getResources().getColor(R.color.c_f5f5f5));
            tv_two_name.setTextColor(getResources().getColor(R.color.c_666666));
            tv_two_value.setTextColor(getResources().getColor(R.color.c_E3AC72));
            iv_logo_left.setVisibility(View.GONE);
        }
    }

    private void updateCenterLayout(boolean selected) {
        if (selected) {
            cl_three.setBackgroundColor(getResources().getColor(R.color.c_E3AC72));
            tv_three_name.setTextColor(Color.WHITE);
            tv_three_value.setTextColor(Color.WHITE);
            iv_logo_center.setVisibility(View.VISIBLE);
        } else {
            cl_three.setBackgroundColor(getResources().getColor(R.color.c_f5f5f5));
            tv_three_name.setTextColor(getResources().getColor(R.color.c_666666));
            tv_three_value.setTextColor(getResources().getColor(R.color.c_E3AC72));
            iv_logo_center.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other two cells, the right cell is styled with drawable resources rather than
     * plain colors in both states.
     */
    private void updateRightLayout(boolean selected) {
        if (selected) {
            cl_four.setBackgroundResource(R.drawable.shape_e3ac72_5dp_right_rec);
            tv_four_name.setTextColor(Color.WHITE);
            tv_four_value.setTextColor(Color.WHITE);
            iv_logo_right.setVisibility(View.VISIBLE);
        } else {
            cl_four.setBackgroundResource(R.drawable.shape_f5f5f5_5dp_right_rec);
            tv_four_name.setTextColor(getResources().getColor(R.color.c_666666));
            tv_four_value.setTextColor(getResources().getColor(R.color.c_E3AC72));
            iv_logo_right.setVisibility(View.GONE);
        }
    }
}
