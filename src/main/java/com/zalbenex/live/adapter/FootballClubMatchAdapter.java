/*
 * Turns each LeagueMatchBean into one match row with a time cell, home and away names, a score
 * cell and three two-line cells, the last three under the Chinese labels in the code comments.
 * convert runs for every bound row and writes every view on each path, so a recycled row never
 * keeps text from an earlier match. Colour comes from a ForegroundColorSpan on a
 * SpannableStringBuilder. A status value of 1 or 2 picks c_E9736A or c_51CD6D, and any other
 * value, including 0, picks c_468AD5.
 */
package com.zalbenex.live.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueMatchBean;

import java.util.List;

public class FootballClubMatchAdapter extends BaseQuickAdapter<LeagueMatchBean, BaseViewHolder> {

    /**
     * The layout passed in must hold tv_time, tv_home_name, tv_score, tv_away_name, tv_rangqiu,
     * tv_daxiaoqiu and tv_cr, because convert writes all of them.
     */
    public FootballClubMatchAdapter(int layoutResId, List<LeagueMatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueMatchBean item) {

        // The time goes on the first line and the team name on the second. If the time is empty
        // and the name is present, the text starts with a newline, so "" and "X" give "\nX".
        String time_str = "";
        if (!TextUtils.isEmpty(item.getMatch_time_str())) {
            time_str = item.getMatch_time_str();
        }
        if (!TextUtils.isEmpty(item.getTeam_name())) {
            time_str = time_str + "\n" + item.getTeam_name();
        }
        helper.setText(R.id.tv_time, time_str);

        if (!TextUtils.isEmpty(item.getHome_team_name())) {
            helper.setText(R.id.tv_home_name, item.getHome_team_name());
        } else {
            helper.setText(R.id.tv_home_name, "");
        }
        // Status 1 shows the plain "VS" text with no span, and the score fields are not read at
        // all.
        if (item.getStatus_id() == 1) {
            helper.setText(R.id.tv_score, "VS");
        } else {
            String scores = "";
            // Only the full-time score, the first line, gets coloured, because the span ends at
            // scoresLength. For "2-1" with half score "1-0" the text is "2-1\n1-0" and the span
            // covers 0..3. With empty scores the length stays 0, so the span is empty.
            int scoresLength = 0;
            if (!TextUtils.isEmpty(item.getScores())) {
                scores = item.getScores();
                scoresLength = item.getScores().length();
            }
            if (!TextUtils.isEmpty(item.getHalf_score())) {
                scores = scores + "\n" + item.getHalf_score();
            }
            SpannableStringBuilder builderScore = new SpannableStringBuilder(scores);
            if (item.getWin_type() == 1) {
                //red
                builderScore.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, scoresLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (item.getWin_type() == 2) {
                //green
                builderScore.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, scoresLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                //blue
                builderScore.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, scoresLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_score, builderScore);
        }
        if (!TextUtils.isEmpty(item.getAway_team_name())) {
            helper.setText(R.id.tv_away_name, item.getAway_team_name());
        } else {
            helper.setText(R.id.tv_away_name, "");
        }

        //让球
        String rangQiu = "";
        // A missing value becomes "-", so this cell always has two lines: two empty fields give
        // "-\n-". Unlike the score cell, the span here covers the whole string, both lines
        // included.
        if (!TextUtils.isEmpty(item.getAsia())) {
            rangQiu = item.getAsia();
        } else {
            rangQiu = "-";
        }
        if (!TextUtils.isEmpty(item.getAsia_text())) {
            rangQiu = rangQiu + "\n" + item.getAsia_text();
        } else {
            rangQiu = rangQiu + "\n" + "-";
        }
        SpannableStringBuilder builderRangQiu = new SpannableStringBuilder(rangQiu);
        if (item.getAsia_status() == 1) {
            //red
            builderRangQiu.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, rangQiu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getAsia_status() == 2) {
            //green
            builderRangQiu.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, rangQiu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            //blue
            builderRangQiu.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, rangQiu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_rangqiu, builderRangQiu);

        //大小球
        String daxiaoqiu = "";
        // Uses the same two-line "-" fallback and whole-string colouring as the cell above, with
        // bs_status choosing the colour.
        if (!TextUtils.isEmpty(item.getBs())) {
            daxiaoqiu = item.getBs();
        } else {
            daxiaoqiu = "-";
        }
        if (!TextUtils.isEmpty(item.getBs_text())) {
            daxiaoqiu = daxiaoqiu + "\n" + item.getBs_text();
        } else {
            daxiaoqiu = daxiaoqiu + "\n" + "-";
        }
        SpannableStringBuilder builderDaxiaoqiu = new SpannableStringBuilder(daxiaoqiu);
        if (item.getBs_status() == 1) {
            //red
            builderDaxiaoqiu.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, daxiaoqiu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getBs_status() == 2) {
            //green
            builderDaxiaoqiu.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, daxiaoqiu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            //blue
            builderDaxiaoqiu.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, daxiaoqiu.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_daxiaoqiu, builderDaxiaoqiu);

        //cr
        String cr = "-";
        if (!TextUtils.isEmpty(item.getCr())) {
            cr = item.getCr();
        }
        // The length is taken before the corner-kick line is appended, so only the first line gets
        // c_333333. For example, "5" with corner "3" gives "5\n3" with the span over 0..1.
        int crLength = cr.length();
        if (!TextUtils.isEmpty(item.getCorner_kick())) {
            cr = cr + "\n" + item.getCorner_kick();
        } else {
            cr = cr + "\n" + "-";
        }
        SpannableStringBuilder builderCr = new SpannableStringBuilder(cr);
        //black
        builderCr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_333333)), 0, crLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_cr, builderCr);
    }
}
