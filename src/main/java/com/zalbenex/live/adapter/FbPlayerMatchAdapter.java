/*
 * Fills one row per PlayerMatchBean in a player's match list. It shows a stacked title of
 * competition, date and hour, both team logos loaded through GlideUtil, and both team names. It
 * also shows the two scores, with the higher one drawn darker, and a rating badge whose fill color
 * steps down across fixed thresholds.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.PlayerMatchBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FbPlayerMatchAdapter extends BaseQuickAdapter<PlayerMatchBean, BaseViewHolder> {

    public FbPlayerMatchAdapter(int layoutResId, List<PlayerMatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerMatchBean item) {
        // 标题
        String title = "";
        // Each present part goes on its own line. If the competition name is empty, the title
        // starts with a line break.
        if (!TextUtils.isEmpty(item.getCompetition_name())) {
            title = item.getCompetition_name();
        }
        if (!TextUtils.isEmpty(item.getDate())) {
            title += "\n" + item.getDate();
        }
        if (!TextUtils.isEmpty(item.getHour())) {
            title += "\n" + item.getHour();
        }
        helper.setText(R.id.tv_title, title);

        // 主队Logo
        ImageView ivHomeLogo = helper.getView(R.id.iv_home_logo);
        GlideUtil.loadTeamImageDefault(mContext,
                item.getHome_team_logo(),
                ivHomeLogo);
        //  主队名字
        if (!TextUtils.isEmpty(item.getHome_team_name())) {
            helper.setText(R.id.tv_home_name, item.getHome_team_name());
        } else {
            helper.setText(R.id.tv_home_name, "");
        }

        // 客队 Logo
        ImageView ivAwayLogo = helper.getView(R.id.iv_away_logo);
        GlideUtil.loadTeamImageDefault(mContext,
                item.getAway_team_logo(),
                ivAwayLogo);
        // 客队名字
        if (!TextUtils.isEmpty(item.getAway_team_name())) {
            helper.setText(R.id.tv_away_name, item.getAway_team_name());
        } else {
            helper.setText(R.id.tv_away_name, "");
        }

        // 比分
        TextView tvHomeScore = helper.getView(R.id.tv_home_score);
        TextView tvAwayScore = helper.getView(R.id.tv_away_score);
        tvHomeScore.setText(String.valueOf(item.getHome_score()));
        tvAwayScore.setText(String.valueOf(item.getAway_score()));
        // The higher score is black and the other c_999999. A draw shows both in c_999999. For
        // example, 2 to 1 makes the home score black and the away score grey.
        if (item.getHome_score() > item.getAway_score()) {
            tvHomeScore.setTextColor(mContext.getResources().getColor(R.color.black));
            tvAwayScore.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        } else if (item.getHome_score() < item.getAway_score()) {
            tvHomeScore.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tvAwayScore.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            tvHomeScore.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tvAwayScore.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        }

        // 评分
        SuperTextView tvScore = helper.getView(R.id.tv_score);
        tvScore.setText(String.valueOf(item.getRating()));
        // Thresholds are checked from highest to lowest, so the first one met wins. For example, a
        // rating of 8.4 fails the 9 test and passes the 8 test, giving c_FA7D65. Anything below 6
        // gets c_56AE7E. Each branch sets a fill so recycled badges never keep an old color.
        if (item.getRating() >= 9) {
            tvScore.setSolid(mContext.getResources().getColor(R.color.c_F31010));
        } else if (item.getRating() >= 8) {
            tvScore.setSolid(mContext.getResources().getColor(R.color.c_FA7D65));
        } else if (item.getRating() >= 7) {
            tvScore.setSolid(mContext.getResources().getColor(R.color.c_FAA765));
        } else if (item.getRating() >= 6) {
            tvScore.setSolid(mContext.getResources().getColor(R.color.c_53C77F));
        } else {
            tvScore.setSolid(mContext.getResources().getColor(R.color.c_56AE7E));
        }

    }
}
