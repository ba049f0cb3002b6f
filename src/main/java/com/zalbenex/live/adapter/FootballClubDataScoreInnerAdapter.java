/*
 * Binds one standings row per ClubDataBean. The row shows the team name, matches played,
 * won/drawn/lost, goals for and against, and the table position.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubDataBean;

import java.util.List;

/**
 * 球队详情-球队资料-积分排名-内层
 */
public class FootballClubDataScoreInnerAdapter extends BaseQuickAdapter<ClubDataBean, BaseViewHolder> {
    public FootballClubDataScoreInnerAdapter(int layoutResId, List<ClubDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataBean item) {


        // The parity is the reverse of the outer adapters because there is no +1. Position 0 is
        // white and position 1 is c_FAFAFA.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }
        if (!TextUtils.isEmpty(item.getTeam_name())) {
            helper.setText(R.id.tv_name, item.getTeam_name());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_match_count, String.valueOf(item.getTotal()));
        // For example, won 5, draw 2 and loss 1 show "5/2/1". Goals 14 and goals_against 6 show
        // "14/6".
        helper.setText(R.id.tv_score, item.getWon() + "/" + item.getDraw() + "/" + item.getLoss());
        helper.setText(R.id.tv_goal_count, item.getGoals() + "/" + item.getGoals_against());
        // The position is printed as it is stored, not derived from the row's index in this list.
        helper.setText(R.id.tv_ranking, String.valueOf(item.getPosition()));

    }
}
