/*
 * Renders one expert prediction row in a list, choosing among three view groups from the lottery
 * type: a three-column odds row, a two-column home/away row, or a table of odds cells built at
 * bind time. Each bind first shows the right group and fills labels and odds, then styles the
 * columns to mark the expert's pick and, once the match is settled, ticks the actual outcome.
 * Picks are shown when a result exists (non-empty and not "-1") or when the host activity's model
 * reports a payment flag of 1. The host context must be a PlanDetailActivity, because that flag is
 * read through a cast.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlanDetailActivity;
import com.zalbenex.live.model.ExpertLotteryBean;
import com.zalbenex.live.model.PlanWfBean;
import com.zalbenex.live.util.DpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows share one item layout holding all three view groups; convert toggles
 * their visibility for each item.
 */
public class PlanLotteryAdapter extends BaseQuickAdapter<ExpertLotteryBean, BaseViewHolder> {

    /**
     * The layout passed in must contain every view id that convert looks up, including the table
     * and both column groups, since each bind fetches all of them whatever the lottery type.
     */
    public PlanLotteryAdapter(int layoutResId, List<ExpertLotteryBean> data) {
        super(layoutResId, data);
    }

    /**
     * Views come from a recycled holder, so every branch sets visibility for all three groups.
     * Text setters skip empty bean fields, so an empty field leaves whatever text the reused view
     * already held.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExpertLotteryBean item) {
        //三项布局
        ViewGroup llTypeOne = helper.getView(R.id.ll_type_one);
        // tv_one_name/tv_one_value form the leading label cell; the value part is shown only for
        // types 1 and 3, where it carries the handicap figure.
        TextView tvOneName = helper.getView(R.id.tv_one_name);
        TextView tvOneValue = helper.getView(R.id.tv_one_value);
        // The cl_two, cl_three and cl_four columns are left, center and right. Each has a name, an
        // odds value, a pick logo and a result tick, and the status code below drives all four.
        ViewGroup clTwo = helper.getView(R.id.cl_two);
        TextView tvTwoName = helper.getView(R.id.tv_two_name);
        TextView tvTwoValue = helper.getView(R.id.tv_two_value);
        ImageView ivLogoLeft = helper.getView(R.id.iv_logo_left);
        ImageView ivTickLeft = helper.getView(R.id.iv_tick_left);
        ViewGroup clThree = helper.getView(R.id.cl_three);
        TextView tvThreeName = helper.getView(R.id.tv_three_name);
        TextView tvThreeValue = helper.getView(R.id.tv_three_value);
        ImageView ivLogoCenter = helper.getView(R.id.iv_logo_center);
        ImageView ivTickCenter = helper.getView(R.id.iv_tick_center);
        ViewGroup clFour = helper.getView(R.id.cl_four);
        TextView tvFourName = helper.getView(R.id.tv_four_name);
        TextView tvFourValue = helper.getView(R.id.tv_four_value);
        ImageView ivLogoRight = helper.getView(R.id.iv_logo_right);
        ImageView ivTickRight = helper.getView(R.id.iv_tick_right);
        //主客两项布局
        ViewGroup llTypeTwo = helper.getView(R.id.ll_type_two);
        // Home/away pair used only when match_type is not 0 and lottery type is 0; fl_away is the
        // right-hand cell, so it takes right-rounded shape drawables rather than flat colors.
        ViewGroup flHome = helper.getView(R.id.fl_home);
        TextView tvHomeName = helper.getView(R.id.tv_home_name);
        TextView tvHomeValue = helper.getView(R.id.tv_home_value);
        ImageView ivLogoHome = helper.getView(R.id.iv_logo_home);
        ImageView ivTickHome = helper.getView(R.id.iv_tick_home);
        ViewGroup flAway = helper.getView(R.id.fl_away);
        TextView tvAwayName = helper.getView(R.id.tv_away_name);
        TextView tvAwayValue = helper.getView(R.id.tv_away_value);
        ImageView ivLogoAway = helper.getView(R.id.iv_logo_away);
        ImageView ivTickAway = helper.getView(R.id.iv_tick_away);
        //表格布局
        ViewGroup clTypeThree = helper.getView(R.id.cl_type_three);
        // tv_bifen holds the play title and table_bf is refilled from scratch on every bind for
        // types 5 to 8.
        TextView tvBifen = helper.getView(R.id.tv_bifen);
        TableLayout tableBf = helper.getView(R.id.table_bf);

        //胜平负
        if (item.getLottery_type() == 0) {
            // Type 0 has no handicap value, so the leading value is hidden and the center column
            // is made visible again, since a type 1 or 3 bind may have hidden it on this reused
            // holder.
            tvOneValue.setVisibility(View.GONE);
            clThree.setVisibility(View.VISIBLE);

            clTypeThree.setVisibility(View.GONE);

            // match_type 0 uses the three-column win/draw/lose row. Any other match_type switches
            // to the two-column home/away row, which has no draw cell and so shows only the win
            // and lose odds.
            if (item.getMatch_type() == 0) {
                llTypeOne.setVisibility(View.VISIBLE);
                llTypeTwo.setVisibility(View.GONE);

                tvOneName.setText(item.getStr());
                tvTwoName.setText(mContext.getString(R.string.oubpei_win));
                tvThreeName.setText(mContext.getString(R.string.oubpei_draw));
                tvFourName.setText(mContext.getString(R.string.oubpei_lose));
                if (!TextUtils.isEmpty(item.getWin())) {
                    tvTwoValue.setText(item.getWin());
                }
                if (!TextUtils.isEmpty(item.getDraw())) {
                    tvThreeValue.setText(item.getDraw());
                }
                if (!TextUtils.isEmpty(item.getLose())) {
                    tvFourValue.setText(item.getLose());
                }
            } else {
                llTypeOne.setVisibility(View.GONE);
                llTypeTwo.setVisibility(View.VISIBLE);

                // Team short names label the two cells here, not string resources, so the home
                // cell shows the win odds and the away cell shows the lose odds.
                if (!TextUtils.isEmpty(item.getShort_home())) {
                    tvHomeName.setText(item.getShort_home());
                }
                if (!TextUtils.isEmpty(item.getWin())) {
                    tvHomeValue.setText(item.getWin());
                }
                if (!TextUtils.isEmpty(item.getShort_away())) {
                    tvAwayName.setText(item.getShort_away());
                }
                if (!TextUtils.isEmpty(item.getLose())) {
                    tvAwayValue.setText(item.getLose());
                }
            }
        } else if (item.getLottery_type() == 1 || item.getLottery_type() == 3) {
            //带让球数的胜平负
            llTypeOne.setVisibility(View.VISIBLE);
            llTypeTwo.setVisibility(View.GONE);

            clTypeThree.setVisibility(View.GONE);

            // Types 1 and 3 always show the leading value cell, which holds the handicap: let_num
            // when match_type is 0, otherwise let_score.
            tvOneValue.setVisibility(View.VISIBLE);

            tvOneName.setText(item.getStr());

            tvTwoName.setText(mContext.getString(R.string.oubpei_win));
            tvThreeName.setText(mContext.getString(R.string.oubpei_draw));
            tvFourName.setText(mContext.getString(R.string.oubpei_lose));
            // With match_type 0 all three odds columns are shown. Otherwise the center (draw)
            // column is hidden, leaving two odds beside the handicap value, while the draw odds
            // are still written into the hidden view.
            if (item.getMatch_type() == 0) {
                clThree.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getLet_num())) {
                    tvOneValue.setText(item.getLet_num());
                }
            } else {
                clThree.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getLet_score())) {
                    tvOneValue.setText(item.getLet_score());
                }
            }
            if (!TextUtils.isEmpty(item.getWin())) {
                tvTwoValue.setText(item.getWin());
            }
            if (!TextUtils.isEmpty(item.getDraw())) {
                tvThreeValue.setText(item.getDraw());
            }
            if (!TextUtils.isEmpty(item.getLose())) {
                tvFourValue.setText(item.getLose());
            }
        } else if (item.getLottery_type() == 2 || item.getLottery_type() == 4) {
            //大小
            llTypeOne.setVisibility(View.VISIBLE);
            llTypeTwo.setVisibility(View.GONE);
            clTypeThree.setVisibility(View.GONE);

            // Types 2 and 4 reuse the three-column row with different labels; the win, draw and
            // lose bean fields feed the left, center and right columns.
            tvOneValue.setVisibility(View.GONE);
            clThree.setVisibility(View.VISIBLE);

            tvOneName.setText(item.getStr());
            // Column labels come from the big, instant_data and small string resources; only the
            // label text differs from the type 0 and 1/3 rows.
            tvTwoName.setText(mContext.getString(R.string.big));
            tvThreeName.setText(mContext.getString(R.string.instant_data));
            tvFourName.setText(mContext.getString(R.string.small));
            if (!TextUtils.isEmpty(item.getWin())) {
                tvTwoValue.setText(item.getWin());
            }
            if (!TextUtils.isEmpty(item.getDraw())) {
                tvThreeValue.setText(item.getDraw());
            }
            if (!TextUtils.isEmpty(item.getLose())) {
                tvFourValue.setText(item.getLose());
            }
        } else if (item.getLottery_type() == 5 || item.getLottery_type() == 6 || item.getLottery_type() == 7 || item.getLottery_type() == 8) {
            //表格玩法：进球数、比分、半全场等
            int lotteryType = item.getLottery_type();
            // Table play: both column rows are hidden, and the status and tick section at the end
            // of convert is skipped for these types.
            llTypeOne.setVisibility(View.GONE);
            llTypeTwo.setVisibility(View.GONE);
            clTypeThree.setVisibility(View.VISIBLE);

            tvBifen.setText(item.getStr());

            // The holder is reused across rows, so old rows must be cleared first; without this,
            // cells from an earlier item would pile up under the new ones.
            tableBf.removeAllViews();
            List<PlanWfBean> odds = new ArrayList<>();
            // num is the number of cell slots per table row: 4 for type 5, 5 for type 6, 3 for
            // types 7 and 8.
            int num = 0;
            if (lotteryType == 5) {
                //进球数
                List<String> odds_str = item.getJq_ball();
                // Goal-count cells are built from plain odds strings. The list index becomes the
                // option, and the label is the index plus "球", with "+" on the last one. For
                // example, 8 odds give labels 0球 to 6球 and 7+球, filling two rows of four.
                num = 4;
                for (int j = 0; j < odds_str.size(); j++) {
                    PlanWfBean bean = new PlanWfBean();
                    bean.setOdds(odds_str.get(j));
                    bean.setOption(String.valueOf(j));
                    // Only the final entry gets the open-ended "+" label, so the list order must
                    // run from 0 goals upward.
                    if (j == odds_str.size() - 1) {
                        bean.setForecast_result(j + "+球");
                    } else {
                        bean.setForecast_result(j + "球");
                    }
                    odds.add(bean);
                }
            } else if (lotteryType == 6) {
                //比分
                num = 5;
                // Types 6 to 8 take ready-made PlanWfBean lists from the item. The loop below
                // needs these lists to be non-null, as it needs jq_ball for type 5.
                odds = item.getBf_ball();
            } else if (lotteryType == 7) {
                num = 3;
                odds = item.getBqc_ball();
            } else {
                num = 3;
                odds = item.getSfc_ball();
            }


            // One inflater and one shared weight-1 LayoutParams serve every cell of this bind.
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Width 0 with weight 1 makes cells in a row share its width equally at 45dp height;
            // weight-3 cells take three shares.
            TableRow.LayoutParams lpRow = new TableRow.LayoutParams(0, DpUtil.dp2px(45), 1.0f);
            //已占用的格数，每行 num 格
            int count = 0;
            // Each entry inflates one cell, fills it and places it, tracking slots used in count
            // so rows wrap every num slots.
            for (int j = 0; j < odds.size(); j++) {
                PlanWfBean wanfifa = odds.get(j);

                // Inflated without a parent, so the layout params are set explicitly before the
                // cell is added to a TableRow.
                View itemview = inflater.inflate(R.layout.item_plan_wf_bf_one, null);
                ViewGroup clOne = itemview.findViewById(R.id.cl_root);
                TextView tvName = itemview.findViewById(R.id.tv_name);
                TextView tvValue = itemview.findViewById(R.id.tv_value);
                ImageView ivLogo = itemview.findViewById(R.id.iv_logo);
                ImageView ivTick = itemview.findViewById(R.id.iv_tick);
                // Types 7 and 8 label cells with the option string; other types use
                // forecast_result. Matching below still compares forecast_result for all types
                // except 5.
                if (lotteryType == 7 || lotteryType == 8) {
                    if (!TextUtils.isEmpty(wanfifa.getOption())) {
                        tvName.setText(wanfifa.getOption());
                    }
                } else {
                    if (!TextUtils.isEmpty(wanfifa.getForecast_result())) {
                        tvName.setText(wanfifa.getForecast_result());
                    }
                }
                // A fresh cell is inflated each time, so an empty odds string just leaves the
                // layout's default text.
                if (!TextUtils.isEmpty(wanfifa.getOdds())) {
                    tvValue.setText(wanfifa.getOdds());
                }
                //改状态
                if (item.getForecast_result2() != null) {
                    //选择项
                    boolean isGet = false;
                    // isGet is true when this cell appears among the item's chosen options. Type 5
                    // compares the cell's index as a string, for example "2" for the third cell;
                    // other types compare forecast_result, which must then be non-null.
                    for (int k = 0; k < item.getForecast_result2().size(); k++) {
                        if (lotteryType == 5) {
                            if (String.valueOf(j).equals(item.getForecast_result2().get(k))) {
                                isGet = true;
                                break;
                            }
                        } else {
                            if (wanfifa.getForecast_result().equals(item.getForecast_result2().get(k))) {
                                isGet = true;
                                break;
                            }
                        }
                    }
                    //对错
                    if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                        // Settled: picked cells get the highlight color, white text and the pick
                        // logo, and unpicked cells get the plain style. The background set here
                        // may be overridden just below once correctness is known.
                        if (isGet) {
                            clOne.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                            tvName.setTextColor(0xFFFFFFFF);
                            tvValue.setTextColor(0xFFFFFFFF);
                            ivLogo.setVisibility(View.VISIBLE);
                        } else {
                            clOne.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                            tvName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                            tvValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                            ivLogo.setVisibility(View.INVISIBLE);
                        }
                        // isRight marks the cell matching the actual result. Type 5 compares the
                        // index string with result; other types compare result with
                        // forecast_result.
                        boolean isRight = false;
                        if (lotteryType == 5) {
                            if (String.valueOf(j).equals(item.getResult())) {
                                isRight = true;
                            }
                        } else {
                            if (item.getResult().equals(wanfifa.getForecast_result())) {
                                isRight = true;
                            }
                        }
                        // The tick appears only on the cell that matches the result, whether or
                        // not the expert picked it.
                        if (isRight) {
                            ivTick.setVisibility(View.VISIBLE);
                        } else {
                            ivTick.setVisibility(View.INVISIBLE);
                        }
                        // A picked and correct cell keeps the highlight with tick_two; a picked
                        // but wrong cell turns grey c_CCCCCC; an unpicked correct cell stays plain
                        // and gets tick_one.
                        if (isGet) {
                            if (isRight) {
                                ivTick.setBackgroundResource(R.mipmap.icon_match_tick_two);
                                clOne.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                            } else {
                                clOne.setBackgroundColor(mContext.getResources().getColor(R.color.c_CCCCCC));
                            }
                        } else {
                            clOne.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                            if (isRight) {
                                ivTick.setBackgroundResource(R.mipmap.icon_match_tick_one);
                            }
                        }
                    } else {
                        boolean showGet = false;
                        // Unsettled: picks are revealed only when the host activity's model has
                        // is_payment equal to 1. Otherwise every cell gets the plain unpicked
                        // style, so the choice stays hidden.
                        if (((PlanDetailActivity) mContext).mModel.getIs_payment() == 1) {
                            showGet = true;
                        }
                        if (showGet) {
                            if (isGet) {
                                clOne.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                                tvName.setTextColor(0xFFFFFFFF);
                                tvValue.setTextColor(0xFFFFFFFF);
                                ivLogo.setVisibility(View.VISIBLE);
                            } else {
                                clOne.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                                tvName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                                tvValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                                ivLogo.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            clOne.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                            tvName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                            tvValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                            ivLogo.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // When count is a multiple of num, the cell opens a new TableRow with middle
                // dividers and gets weight 1. For example, with num 5, counts 0, 5 and 10 each
                // start a row.
                if (count % num == 0) {
                    TableRow row = new TableRow(mContext);
                    row.setDividerDrawable(mContext.getResources().getDrawable(R.drawable.divbg_v));
                    row.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
                    itemview.setLayoutParams(lpRow);
                    row.addView(itemview);
                    tableBf.addView(row);
                } else {
                    // Otherwise the cell joins the row at index count/num, which must already
                    // exist because an earlier cell opened it.
                    TableRow row = (TableRow) tableBf.getChildAt(count / num);
                    // The "胜其他" and "负其他" cells get weight 3 when they join an existing row, so
                    // they span three normal cells' width.
                    if ("胜其他".equals(wanfifa.getForecast_result()) || "负其他".equals(wanfifa.getForecast_result())) {
                        TableRow.LayoutParams lpRow1 = new TableRow.LayoutParams(0, DpUtil.dp2px(45), 3.0f);
                        itemview.setLayoutParams(lpRow1);
                    } else {
                        itemview.setLayoutParams(lpRow);
                    }
                    row.addView(itemview);
                }
                // Those two labels use three slots. For example, with num 5 and count 2, a "胜其他"
                // cell joins row 0 and moves count to 5, so the next cell opens row 1. Every other
                // cell uses one slot.
                if ("胜其他".equals(wanfifa.getForecast_result()) || "负其他".equals(wanfifa.getForecast_result())) {
                    count += 3;
                } else {
                    count++;
                }
            }

        }
        //显示状态
        if (item.getLottery_type() != 5 && item.getLottery_type() != 6 && item.getLottery_type() != 7 && item.getLottery_type() != 8) {
            // Status styling for the column layouts. Picks show once the item is settled, or while
            // unsettled only if the payment flag is 1.
            boolean showGet = false;
            if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                showGet = true;
            } else {
                if (((PlanDetailActivity) mContext).mModel.getIs_payment() == 1) {
                    showGet = true;
                }
            }

            // forecast_result codes pick the column: "3" left, "0" center, "4" left and center,
            // "5" center and right, and any other value right. In the home/away layout, "3" is
            // home and any other value is away.
            if (showGet) {
                //选择项
                if (item.getMatch_type() == 1 && item.getLottery_type() == 0) {
                    // Home/away pick: a settled pick turns highlight when forecast_result equals
                    // result and grey otherwise, and an unsettled pick is always highlighted.
                    // forecast_result must be non-null here once the item is settled.
                    if ("3".equals(item.getForecast_result())) {
                        if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                            if (item.getForecast_result().equals(item.getResult())) {
                                flHome.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                            } else {
                                flHome.setBackgroundColor(mContext.getResources().getColor(R.color.c_CCCCCC));
                            }
                        } else {
                            flHome.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                        }
                        tvHomeName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                        tvHomeValue.setTextColor(0xFFFFFFFF);
                        // The away cell is the rounded right edge, so its plain and pick states
                        // use shape drawables rather than background colors.
                        flAway.setBackgroundResource(R.drawable.shape_f5f5f5_5dp_right_rec);
                        tvAwayName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                        tvAwayValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                        ivLogoHome.setVisibility(View.VISIBLE);
                        ivLogoAway.setVisibility(View.GONE);
                    } else {
                        // Away pick: the home cell is reset to plain, and the away drawable
                        // follows the same correct/wrong/unsettled rule as the home case.
                        flHome.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                        tvHomeName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                        tvHomeValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                        if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                            if (item.getForecast_result().equals(item.getResult())) {
                                flAway.setBackgroundResource(R.drawable.shape_e3ac72_5dp_right_rec);
                            } else {
                                flAway.setBackgroundResource(R.drawable.shape_cccccc_5dp_right_rec);
                            }
                        } else {
                            flAway.setBackgroundResource(R.drawable.shape_e3ac72_5dp_right_rec);
                        }
                        tvAwayName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                        tvAwayValue.setTextColor(0xFFFFFFFF);
                        ivLogoHome.setVisibility(View.GONE);
                        ivLogoAway.setVisibility(View.VISIBLE);
                    }
                } else if ("3".equals(item.getForecast_result())) {
                    // Single left pick: the left column is highlighted or greyed by correctness,
                    // and the center and right columns are reset to plain so styles from a reused
                    // row do not linger.
                    if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                        if (item.getForecast_result().equals(item.getResult())) {
                            clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                        } else {
                            clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_CCCCCC));
                        }
                    } else {
                        clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    }
                    tvTwoName.setTextColor(0xFFFFFFFF);
                    tvTwoValue.setTextColor(0xFFFFFFFF);
                    clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                    tvThreeName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                    tvThreeValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    clFour.setBackgroundResource(R.drawable.shape_f5f5f5_5dp_right_rec);
                    tvFourName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                    tvFourValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    ivLogoLeft.setVisibility(View.VISIBLE);
                    ivLogoCenter.setVisibility(View.GONE);
                    ivLogoRight.setVisibility(View.GONE);
                } else if ("0".equals(item.getForecast_result())) {
                    // Single center pick, styled the same way; only the center column gets white
                    // text and the center logo.
                    clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                    tvTwoName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                    tvTwoValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                        if (item.getForecast_result().equals(item.getResult())) {
                            clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                        } else {
                            clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_CCCCCC));
                        }
                    } else {
                        clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    }
                    tvThreeName.setTextColor(0xFFFFFFFF);
                    tvThreeValue.setTextColor(0xFFFFFFFF);
                    clFour.setBackgroundResource(R.drawable.shape_f5f5f5_5dp_right_rec);
                    tvFourName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                    tvFourValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    ivLogoLeft.setVisibility(View.GONE);
                    ivLogoCenter.setVisibility(View.VISIBLE);
                    ivLogoRight.setVisibility(View.GONE);
                } else if ("4".equals(item.getForecast_result())) {
                    //胜和平双选
                    if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                        // Double pick "4": each of the left and center columns is judged alone.
                        // Left is highlighted only when result is "3", center only when result is
                        // "0", and the other column of the two turns grey.
                        if ("3".equals(item.getResult())) {
                            clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                        } else {
                            clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_CCCCCC));
                        }
                    } else {
                        clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    }
                    tvTwoName.setTextColor(0xFFFFFFFF);
                    tvTwoValue.setTextColor(0xFFFFFFFF);
                    if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                        if ("0".equals(item.getResult())) {
                            clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                        } else {
                            clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_CCCCCC));
                        }
                    } else {
                        clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    }
                    tvThreeName.setTextColor(0xFFFFFFFF);
                    tvThreeValue.setTextColor(0xFFFFFFFF);
                    clFour.setBackgroundResource(R.drawable.shape_f5f5f5_5dp_right_rec);
                    tvFourName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                    tvFourValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    ivLogoLeft.setVisibility(View.VISIBLE);
                    ivLogoCenter.setVisibility(View.VISIBLE);
                    ivLogoRight.setVisibility(View.GONE);
                } else if ("5".equals(item.getForecast_result())) {
                    //平和负双选
                    clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                    // Double pick "5": the left column is plain, the center is judged against
                    // result "0" and the right against result "1". Unsettled, both picked columns
                    // are highlighted.
                    tvTwoName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                    tvTwoValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                        if ("0".equals(item.getResult())) {
                            clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                        } else {
                            clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_CCCCCC));
                        }
                    } else {
                        clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    }
                    tvThreeName.setTextColor(0xFFFFFFFF);
                    tvThreeValue.setTextColor(0xFFFFFFFF);
                    if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                        if ("1".equals(item.getResult())) {
                            clFour.setBackgroundResource(R.drawable.shape_e3ac72_5dp_right_rec);
                        } else {
                            clFour.setBackgroundResource(R.drawable.shape_cccccc_5dp_right_rec);
                        }
                    } else {
                        clFour.setBackgroundResource(R.drawable.shape_e3ac72_5dp_right_rec);
                    }
                    tvFourName.setTextColor(0xFFFFFFFF);
                    tvFourValue.setTextColor(0xFFFFFFFF);
                    ivLogoLeft.setVisibility(View.GONE);
                    ivLogoCenter.setVisibility(View.VISIBLE);
                    ivLogoRight.setVisibility(View.VISIBLE);
                } else {
                    // Fallback for any other code: the right column is treated as the pick and
                    // judged by exact equality with result.
                    clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                    tvTwoName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                    tvTwoValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                    tvThreeName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                    tvThreeValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                    if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                        if (item.getForecast_result().equals(item.getResult())) {
                            clFour.setBackgroundResource(R.drawable.shape_e3ac72_5dp_right_rec);
                        } else {
                            clFour.setBackgroundResource(R.drawable.shape_cccccc_5dp_right_rec);
                        }
                    } else {
                        clFour.setBackgroundResource(R.drawable.shape_e3ac72_5dp_right_rec);
                    }
                    tvFourName.setTextColor(0xFFFFFFFF);
                    tvFourValue.setTextColor(0xFFFFFFFF);
                    ivLogoLeft.setVisibility(View.GONE);
                    ivLogoCenter.setVisibility(View.GONE);
                    ivLogoRight.setVisibility(View.VISIBLE);
                }
            } else {
                // Nothing revealed: draw every column as unpicked and hide every pick logo in both
                // column layouts.
                clTwo.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                // Both layouts are reset here, not only the visible one, since the holder may have
                // been styled for the other layout by an earlier item.
                tvTwoName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                tvTwoValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                clThree.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                tvThreeName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                tvThreeValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                clFour.setBackgroundResource(R.drawable.shape_f5f5f5_5dp_right_rec);
                tvFourName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                tvFourValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                flHome.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
                tvHomeName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                tvHomeValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                flAway.setBackgroundResource(R.drawable.shape_f5f5f5_5dp_right_rec);
                tvAwayName.setTextColor(mContext.getResources().getColor(R.color.c_666666));
                tvAwayValue.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                ivLogoLeft.setVisibility(View.GONE);
                ivLogoCenter.setVisibility(View.GONE);
                ivLogoRight.setVisibility(View.GONE);
                ivLogoHome.setVisibility(View.GONE);
                ivLogoAway.setVisibility(View.GONE);
            }

            //显示对错
            if (!TextUtils.isEmpty(item.getResult()) && !"-1".equals(item.getResult())) {
                // Every tick is hidden first, then exactly one is shown for the actual result, so
                // ticks from a reused row never remain.
                ivTickLeft.setVisibility(View.GONE);
                ivTickCenter.setVisibility(View.GONE);
                ivTickRight.setVisibility(View.GONE);
                ivTickHome.setVisibility(View.GONE);
                ivTickAway.setVisibility(View.GONE);
                // The home/away layout applies only to lottery type 0 with match_type 1. Other
                // match_type values with type 0, and all of types 1 to 4, use the three-column
                // ticks below.
                if (item.getMatch_type() == 1 && item.getLottery_type() == 0) {
                    //主客两项布局
                    if ("3".equals(item.getResult())) {
                        // In the home/away layout, result "3" ticks home and any other result
                        // ticks away. tick_two marks a matching pick and tick_one a missed one.
                        ivTickHome.setVisibility(View.VISIBLE);
                        if (item.getForecast_result().equals(item.getResult())) {
                            ivTickHome.setBackgroundResource(R.mipmap.icon_match_tick_two);
                        } else {
                            ivTickHome.setBackgroundResource(R.mipmap.icon_match_tick_one);
                        }
                    } else {
                        ivTickAway.setVisibility(View.VISIBLE);
                        if (item.getForecast_result().equals(item.getResult())) {
                            ivTickAway.setBackgroundResource(R.mipmap.icon_match_tick_two);
                        } else {
                            ivTickAway.setBackgroundResource(R.mipmap.icon_match_tick_one);
                        }
                    }
                } else {
                    //三项布局
                    if ("3".equals(item.getResult())) {
                        // Result "3" ticks the left column. Double pick "4" also counts as a hit
                        // here, so it gets tick_two.
                        ivTickLeft.setVisibility(View.VISIBLE);
                        if (item.getForecast_result().equals(item.getResult()) || "4".equals(item.getForecast_result())) {
                            ivTickLeft.setBackgroundResource(R.mipmap.icon_match_tick_two);
                        } else {
                            ivTickLeft.setBackgroundResource(R.mipmap.icon_match_tick_one);
                        }
                    } else if ("0".equals(item.getResult())) {
                        ivTickCenter.setVisibility(View.VISIBLE);
                        // Result "0" ticks the center column. Both double picks, "4" and "5",
                        // include it, so either counts as a hit.
                        if (item.getForecast_result().equals(item.getResult()) || "4".equals(item.getForecast_result()) || "5".equals(item.getForecast_result())) {
                            ivTickCenter.setBackgroundResource(R.mipmap.icon_match_tick_two);
                        } else {
                            ivTickCenter.setBackgroundResource(R.mipmap.icon_match_tick_one);
                        }
                    } else {
                        ivTickRight.setVisibility(View.VISIBLE);
                        // Any other result ticks the right column. Only an exact match or double
                        // pick "5" counts as a hit; for example, result "1" with forecast "4" gets
                        // tick_one.
                        if (item.getForecast_result().equals(item.getResult()) || "5".equals(item.getForecast_result())) {
                            ivTickRight.setBackgroundResource(R.mipmap.icon_match_tick_two);
                        } else {
                            ivTickRight.setBackgroundResource(R.mipmap.icon_match_tick_one);
                        }
                    }
                }
            } else {
                // Unsettled items show no ticks in either layout.
                ivTickLeft.setVisibility(View.GONE);
                ivTickCenter.setVisibility(View.GONE);
                ivTickRight.setVisibility(View.GONE);
                ivTickHome.setVisibility(View.GONE);
                ivTickAway.setVisibility(View.GONE);
            }
        }

    }
}
