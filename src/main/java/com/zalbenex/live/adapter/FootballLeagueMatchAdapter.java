/*
 * Binds one league match row from a LeagueMatchBean: a two-line time cell, the home and away
 * names, and four two-line cells for scores, asia, bs and cr. Each two-line cell is joined with a
 * newline and wrapped in a SpannableStringBuilder, so a ForegroundColorSpan can tint all or part
 * of it. For scores, asia and bs, a status code on the item picks the tint: 1 gives c_E9736A, 2
 * gives c_51CD6D, and any other value gives c_468AD5. The cr cell is always tinted c_333333.
 */
package com.zalbenex.live.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueMatchBean;

import java.util.List;

public class FootballLeagueMatchAdapter extends BaseQuickAdapter<LeagueMatchBean, BaseViewHolder> {

    public FootballLeagueMatchAdapter(int layoutResId, @Nullable List<LeagueMatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueMatchBean item) {
        // The date string comes first and the hour goes on a second line. If there is an hour but
        // no date, the text starts with a line break, for example a line break followed by
        // "20:00".
        String matchTime = "";
        if (!TextUtils.isEmpty(item.getMatch_time_str())){
            matchTime = item.getMatch_time_str();
        }
        if (!TextUtils.isEmpty(item.getMatch_time_hour())){
            matchTime += "\n" + item.getMatch_time_hour();
        }
        helper.setText(R.id.tv_time, matchTime);
        if (!TextUtils.isEmpty(item.getHome_team_name())) {
            helper.setText(R.id.tv_home_name, item.getHome_team_name());
        } else {
            // The empty string is set explicitly so a recycled row never keeps the previous item's
            // name.
            helper.setText(R.id.tv_home_name, "");
        }
        // Status 1 shows the fixed "VS" label in place of any score; every other status builds the
        // tinted score text.
        if (item.getStatus_id() == 1) {
            helper.setText(R.id.tv_score, "VS");
        } else {
            String scores = "";
            // length holds only the length of the scores value, so the span below tints the first
            // line and leaves half_score in the default colour. For scores "2-1" and half_score
            // "1-0", the text is "2-1", a line break, then "1-0", and the span covers 0 to 3. With
            // no scores, length stays 0 and nothing is tinted.
            int length = 0;
            if (!TextUtils.isEmpty(item.getScores())) {
                scores = item.getScores();
                length = item.getScores().length();
            }
            if (!TextUtils.isEmpty(item.getHalf_score())) {
                scores += "\n" + item.getHalf_score();
            }
            SpannableStringBuilder scoresBuilder = new SpannableStringBuilder(scores);
            if (item.getWin_type() == 1) {
                scoresBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (item.getWin_type() == 2) {
                scoresBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                scoresBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_score, scoresBuilder);
        }
        if (!TextUtils.isEmpty(item.getAway_team_name())) {
            helper.setText(R.id.tv_away_name, item.getAway_team_name());
        } else {
            helper.setText(R.id.tv_away_name, "");
        }
        // This cell always has two lines: asia or "-", then asia_text or "-". With both empty it
        // reads "-" over "-". Unlike the score cell, the span covers the whole text, both lines
        // included.
        String asia = "-";
        if (!TextUtils.isEmpty(item.getAsia())) {
            asia = item.getAsia();
        }
        if (!TextUtils.isEmpty(item.getAsia_text())) {
            asia += "\n" + item.getAsia_text();
        } else {
            asia += "\n-";
        }
        SpannableStringBuilder asiaBuilder = new SpannableStringBuilder(asia);
        if (item.getAsia_status() == 1) {
            asiaBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, asia.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getAsia_status() == 2) {
            asiaBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, asia.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            asiaBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, asia.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_rangqiu, asiaBuilder);
        // Built like the asia cell: "-" fills either missing line, and bs_status picks the tint
        // for both lines.
        String bs = "-";
        if (!TextUtils.isEmpty(item.getBs())) {
            bs = item.getBs();
        }
        if (!TextUtils.isEmpty(item.getBs_text())) {
            bs += "\n" + item.getBs_text();
        } else {
            bs += "\n-";
        }

        SpannableStringBuilder bsBuilder = new SpannableStringBuilder(bs);
        if (item.getBs_status() == 1) {
            bsBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, bs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getBs_status() == 2) {
            bsBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, bs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            bsBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, bs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_daxiaoqiu, bsBuilder);

        String cr = "-";
        if (!TextUtils.isEmpty(item.getCr())) {
            cr = item.getCr();
        }


        // The length is measured before corner_kick is appended, so only the cr line gets
        // c_333333. For cr "5", the span covers 0 to 1 and the second line keeps the default
        // colour.
        int length = cr.length();

        if (!TextUtils.isEmpty(item.getCorner_kick())) {
            cr += "\n" + item.getCorner_kick();
        } else {
            cr += "\n-";
        }
        SpannableStringBuilder crBuilder = new SpannableStringBuilder(cr);
        crBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_333333)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_cr, crBuilder);
    }
}
