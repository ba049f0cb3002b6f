/*
 * Fills each row of a match-history list from one MatchAnalysisBean when BaseQuickAdapter calls
 * convert for that row. Rows are striped by layout position. Each row shows time and competition,
 * both team names, and the score with the half score under it. It also shows the asia and bs
 * values, each colored by its own status code, and the corner count. No state is kept between
 * rows, so each call must set every view the row uses.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.MatchAnalysisBean;

import java.util.List;

public class FbMatchAnalysisHistoryAdapter extends BaseQuickAdapter<MatchAnalysisBean, BaseViewHolder> {
    public FbMatchAnalysisHistoryAdapter(int layoutResId, List<MatchAnalysisBean> data) {
        super(layoutResId, data);
    }

    /**
     * Builds every cell from the item alone. Each text view is set in every branch, even to an
     * empty string, so a recycled holder never shows data from the row it held before.
     */
    @Override
    protected void convert(BaseViewHolder helper, MatchAnalysisBean item) {
        // Even layout positions get white and odd ones get c_FAFAFA. Both branches set a color
        // because a reused view would otherwise keep the previous row's stripe.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }


        // 时间与赛事
        String time = "";
        if (!TextUtils.isEmpty(item.getMatch_time())) {
            time = item.getMatch_time();
        }
        // If the match time is empty but the competition is present, the text starts with a line
        // break, for example "\nLeague".
        if (!TextUtils.isEmpty(item.getCompetition())) {
            time += "\n" + item.getCompetition();
        }
        helper.setText(R.id.tv_time, time);

        // 主队
        if (!TextUtils.isEmpty(item.getHome_team())) {
            helper.setText(R.id.tv_home_name, item.getHome_team());
        } else {
            helper.setText(R.id.tv_home_name, "");
        }


        // 比分半场
        String scoreShow = "";
        // Only the full score's length is kept, so the color span covers the first line and the
        // half score keeps the default color. For example, score "2-1" and half score "1-0" give
        // "2-1\n1-0" with the span over characters 0 to 3.
        int scoreLength = 0;

        if (!TextUtils.isEmpty(item.getScore())) {
            scoreShow = item.getScore();
            scoreLength = item.getScore().length();
        }
        if (!TextUtils.isEmpty(item.getHalf_score())) {
            scoreShow += "\n" + item.getHalf_score();
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(scoreShow);
        // A style of 1 uses c_E9736A, 2 uses c_51CD6D, and any other value uses c_468AD5. When the
        // score is empty, scoreLength is 0 and the span covers no characters.
        if (item.getIs_home_style() == 1) {
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, scoreLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getIs_home_style() == 2) {
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, scoreLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, scoreLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_score, builder);


        // 客队
        if (!TextUtils.isEmpty(item.getAway_team())) {
            helper.setText(R.id.tv_away_name, item.getAway_team());
        } else {
            helper.setText(R.id.tv_away_name, "");
        }

        // 让球
        String asia = "-";
        // Both lines of this cell fall back to "-", so it always has two lines. For example, an
        // empty asia with asia_text "x" gives "-\nx". Unlike the score, the span below colors the
        // whole text, including the second line.
        if (!TextUtils.isEmpty(item.getAsia())) {
            asia = item.getAsia();
        }
        if (!TextUtils.isEmpty(item.getAsia_text())) {
            asia += "\n" + item.getAsia_text();
        } else {
            asia += "\n-";
        }

        SpannableStringBuilder builder2 = new SpannableStringBuilder(asia);
        // Uses the same status-to-color mapping as the score: 1, 2, or anything else.
        if (item.getAsia_status() == 1) {
            builder2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, asia.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getAsia_status() == 2) {
            builder2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, asia.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, asia.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_rangqiu, builder2);

        // 大小球
        String bs = "-";
        // Built the same way as the asia cell: "-" for each missing part, and the whole text
        // colored by bs_status.
        if (!TextUtils.isEmpty(item.getBs())) {
            bs = item.getBs();
        }
        if (!TextUtils.isEmpty(item.getBs_text())) {
            bs += "\n" + item.getBs_text();
        } else {
            bs += "\n-";
        }
        SpannableStringBuilder builder3 = new SpannableStringBuilder(bs);
        if (item.getBs_status() == 1) {
            builder3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_E9736A)), 0, bs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (item.getBs_status() == 2) {
            builder3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_51CD6D)), 0, bs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_468AD5)), 0, bs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_daxiaoqiu, builder3);
        helper.setText(R.id.tv_daxiaoqiu, builder3);

        // 角球
        helper.setText(R.id.tv_cr, String.valueOf(item.getCorner_kick()));
    }
}
