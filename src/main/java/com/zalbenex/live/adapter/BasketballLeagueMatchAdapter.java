/*
 * Binds one league fixture per row: a two-line time cell, the home and away names, a score cell,
 * and the two odds cells tv_rangqiu and tv_daxiaoqiu. Each multi-line cell joins two strings with
 * a newline and then colours text with a ForegroundColorSpan. The colour comes from a status
 * integer: values 1 and 2 each have their own colour, and every other value gets a third. A
 * status_id of 1 replaces the score cell with the fixed text VS and skips the colouring.
 */
package com.zalbenex.live.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueMatchBean;

import java.util.List;

public class BasketballLeagueMatchAdapter extends BaseQuickAdapter<LeagueMatchBean, BaseViewHolder> {
    public BasketballLeagueMatchAdapter(int layoutResId, @Nullable List<LeagueMatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueMatchBean item) {
        // The date goes on the first line and the hour on the second. If the date is empty but the
        // hour is not, the text starts with a newline, so an empty date with hour "19:30" gives
        // "\n19:30".
        String name_one = "";

        if (!TextUtils.isEmpty(item.getMatch_time_str())) {
            name_one = item.getMatch_time_str();
        } else {
            name_one = "";
        }

        if (!TextUtils.isEmpty(item.getMatch_time_hour())) {
            name_one = name_one + "\n" + item.getMatch_time_hour();
        }

        helper.setText(R.id.tv_time, name_one);

        if (!TextUtils.isEmpty(item.getHome_team_name())) {
            helper.setText(R.id.tv_home_name, item.getHome_team_name());
        } else {
            helper.setText(R.id.tv_home_name, "");
        }

        if (item.getStatus_id() == 1) {
            helper.setText(R.id.tv_score, "VS");
        } else {
            String name_two = "";

            // startNum and endNum bound the coloured range of the score cell. Both stay 0 when
            // scores are empty, which gives an empty range and no visible colour.
            int startNum = 0;
            int endNum = 0;

            if (!TextUtils.isEmpty(item.getScores())) {
                name_two = item.getScores();
                startNum = 0;
                // The span ends at the length of the score text alone, so the half score appended
                // below keeps the default colour. For example, "98-87" with half score "50-45"
                // colours only characters 0 to 5.
                endNum = name_two.length();
            } else {
                name_two = "";
            }

            if (!TextUtils.isEmpty(item.getHalf_score())) {
                name_two = name_two + "\n" + item.getHalf_score();
            }

            SpannableStringBuilder textColor = new SpannableStringBuilder(name_two);
            // win_type 1 and 2 pick the two accent colours, and any other value, including 0,
            // falls to the third.
            if (item.getWin_type() == 1) {
                textColor.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)),
                        startNum, endNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (item.getWin_type() == 2) {
                textColor.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)),
                        startNum, endNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                textColor.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)),
                        startNum, endNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            helper.setText(R.id.tv_score, textColor);
        }

        if (!TextUtils.isEmpty(item.getAway_team_name())) {
            helper.setText(R.id.tv_away_name, item.getAway_team_name());
        } else {
            helper.setText(R.id.tv_away_name, "");
        }

        String name_three = "";
        String name_four = "";

        // Unlike the score cell, the odds cells colour the whole two-line text, from 0 to the full
        // joined length.
        int startNum = 0;
        int endNum = 0;

        if (!TextUtils.isEmpty(item.getAsia())) {
            name_three = item.getAsia();
        } else {
            // A missing value or missing text is replaced by "-", so this cell always has two
            // lines. For example, an empty asia with text "x" gives "-\nx".
            name_three = "-";
        }

        if (!TextUtils.isEmpty(item.getAsia_text())) {
            name_four = name_three + "\n" + item.getAsia_text();
        } else {
            name_four = name_three + "\n-";
        }

        startNum = 0;
        endNum = name_four.length();

        SpannableStringBuilder textColor_a = new SpannableStringBuilder(name_four);
        // asia_status 1 and 2 pick the two accent colours, and every other value uses the third.
        if (item.getAsia_status() == 1) {
            textColor_a.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)),
                    startNum, endNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getAsia_status() == 2) {
            textColor_a.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)),
                    startNum, endNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            textColor_a.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)),
                    startNum, endNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        helper.setText(R.id.tv_rangqiu, textColor_a);


        String name_five = "";
        String name_six = "";

        int startNum_a = 0;
        int endNum_a = 0;

        if (!TextUtils.isEmpty(item.getBs())) {
            name_five = item.getBs();
        } else {
            // Same fallback as the first odds cell: a missing bs or bs_text becomes "-", keeping
            // two lines.
            name_five = "-";
        }

        if (!TextUtils.isEmpty(item.getBs_text())) {
            name_six = name_five + "\n" + item.getBs_text();
        } else {
            name_six = name_five + "\n-";
        }

        startNum_a = 0;
        endNum_a = name_six.length();

        SpannableStringBuilder textColor_b = new SpannableStringBuilder(name_six);
        // bs_status follows the same three-way colour rule as asia_status.
        if (item.getBs_status() == 1) {
            textColor_b.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)),
                    startNum_a, endNum_a, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getBs_status() == 2) {
            textColor_b.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)),
                    startNum_a, endNum_a, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            textColor_b.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)),
                    startNum_a, endNum_a, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        helper.setText(R.id.tv_daxiaoqiu, textColor_b);


    }
}
