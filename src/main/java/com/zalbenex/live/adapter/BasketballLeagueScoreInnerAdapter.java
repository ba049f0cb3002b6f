/*
 * Renders one standings table. Each row shows a position, team logo, name, won/loss record, win
 * rate, games behind and recent form, and its background is tinted by the item's level. A badge
 * with the item's promotion name appears on the first row, and on any row whose level changes to 2
 * or 3 compared with the previous row. Rows of the same level must therefore be contiguous for
 * each badge to head its group.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class BasketballLeagueScoreInnerAdapter extends BaseQuickAdapter<LeagueScoreBean, BaseViewHolder> {
    public BasketballLeagueScoreInnerAdapter(int layoutResId, @Nullable List<LeagueScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueScoreBean item) {
        SuperTextView tvMatchState = helper.getView(R.id.tv_match_state);
        // The first row has no previous row to compare with, so it shows the badge, in the first
        // accent colour, whenever a promotion name exists.
        if (helper.getLayoutPosition() == 0) {
            if (!TextUtils.isEmpty(item.getPromotions_name_zh())) {
                tvMatchState.setVisibility(View.VISIBLE);
                tvMatchState.setText(item.getPromotions_name_zh());
                tvMatchState.setSolid(mContext.getResources().getColor(R.color.c_E9736A));
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the other columns stay
                // aligned across rows.
                tvMatchState.setVisibility(View.INVISIBLE);
            }
        } else {
            // getItem(position - 1) reads the previous row, which relies on layout position
            // matching the data index. For example, levels 1,1,2,2,3 produce badges on rows 0, 2
            // and 4.
            if (getItem(helper.getLayoutPosition() - 1).getLevel() != item.getLevel() && item.getLevel() == 2) {
                tvMatchState.setVisibility(View.VISIBLE);
                tvMatchState.setText(item.getPromotions_name_zh());
                tvMatchState.setSolid(mContext.getResources().getColor(R.color.c_F2BCAF));
            } else if (getItem(helper.getLayoutPosition() - 1).getLevel() != item.getLevel() && item.getLevel() == 3) {
                tvMatchState.setVisibility(View.VISIBLE);
                tvMatchState.setText(item.getPromotions_name_zh());
                tvMatchState.setSolid(mContext.getResources().getColor(R.color.c_AFAFAF));
            } else {
                tvMatchState.setVisibility(View.INVISIBLE);
            }
        }

        // Levels 1 to 3 each get their own tint and any other level gets white. Every branch sets
        // a colour so recycled rows lose their old tint.
        if (item.getLevel() == 1) {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_F6D5CE));
        } else if (item.getLevel() == 2) {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FBF0EE));
        } else if (item.getLevel() == 3) {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_EEEEEE));
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Positions are shown 1-based, so the first row reads 1.
        helper.setText(R.id.tv_position, String.valueOf(helper.getLayoutPosition() + 1));

        ImageView ivTeamLogo = helper.getView(R.id.iv_team_logo);
        GlideUtil.loadTeamImageDefault(mContext, item.getLogo(), ivTeamLogo);

        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_team_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_team_name, "");
        }

        // Wins and losses are joined with a slash, so 30 and 12 give "30/12".
        helper.setText(R.id.tv_score, item.getWon() + "/" + item.getLoss());

        if (!TextUtils.isEmpty(item.getWon_rate())) {
            helper.setText(R.id.tv_win_rate, item.getWon_rate());
        } else {
            helper.setText(R.id.tv_win_rate, "");
        }

        if (!TextUtils.isEmpty(item.getGame_back_str())) {
            helper.setText(R.id.tv_shengcha, item.getGame_back_str());
        } else {
            helper.setText(R.id.tv_shengcha, "");
        }

        if (!TextUtils.isEmpty(item.getStreaks_str())) {
            helper.setText(R.id.tv_recent, item.getStreaks_str());
        } else {
            helper.setText(R.id.tv_recent, "");
        }
    }
}
