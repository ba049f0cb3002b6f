/*
 * Binds one standings row: a badge, a background tint by level, the rank, the logo, the team name
 * and the numeric columns. The rank and the badge both depend on the holder's layout position, and
 * the badge also reads the previous row through getItem, so the rows must be in display order.
 * Levels 1, 2 and 3 are tinted c_F6D5CE, c_FBF0EE and c_EEEEEE, and any other level is tinted
 * white.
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

public class FootballLeagueScoreInnerAdapter extends BaseQuickAdapter<LeagueScoreBean, BaseViewHolder> {

    public FootballLeagueScoreInnerAdapter(int layoutResId, @Nullable List<LeagueScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueScoreBean item) {
        SuperTextView superTextView = helper.getView(R.id.tv_match_state);
        // The badge marks where a level band starts. Row 0 shows promotions_name_zh on c_E9736A if
        // the name is set. Later rows show the badge only where the level differs from the row
        // above and is 2 (c_F2BCAF) or 3 (c_AFAFAF). For levels 1,1,2,2,3, the badge appears on
        // rows 0, 2 and 4. INVISIBLE, rather than GONE, keeps the badge's space in the layout.
        if (helper.getLayoutPosition() == 0) {
            if (!TextUtils.isEmpty(item.getPromotions_name_zh())) {
                superTextView.setVisibility(View.VISIBLE);
                superTextView.setText(item.getPromotions_name_zh());
                superTextView.setSolid(mContext.getResources().getColor(R.color.c_E9736A));
            } else {
                superTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            // A change into level 1 below row 0, or into any level other than 2 or 3, falls
            // through to the hidden badge.
            if (getItem(helper.getLayoutPosition() - 1).getLevel() != item.getLevel() && item.getLevel() == 2) {
                superTextView.setVisibility(View.VISIBLE);
                superTextView.setText(item.getPromotions_name_zh());
                superTextView.setSolid(mContext.getResources().getColor(R.color.c_F2BCAF));
            } else if (getItem(helper.getLayoutPosition() - 1).getLevel() != item.getLevel() && item.getLevel() == 3) {
                superTextView.setVisibility(View.VISIBLE);
                superTextView.setText(item.getPromotions_name_zh());
                superTextView.setSolid(mContext.getResources().getColor(R.color.c_AFAFAF));
            } else {
                superTextView.setVisibility(View.INVISIBLE);
            }
        }
        if (item.getLevel() == 1) {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_F6D5CE));
        } else if (item.getLevel() == 2) {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FBF0EE));
        } else if (item.getLevel() == 3) {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_EEEEEE));
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // The rank is the layout position plus one, so position 0 shows "1"; it is not read from
        // the item.
        helper.setText(R.id.tv_position, helper.getLayoutPosition() + 1 + "");
        ImageView imageView = helper.getView(R.id.iv_team_logo);
        GlideUtil.loadTeamImageDefault(mContext, item.getLogo(), imageView);
        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_team_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_team_name, "");
        }
        helper.setText(R.id.tv_count, String.valueOf(item.getTotal()));
        // Shown as won/draw/loss, for example "10/3/2"; the next line shows goals/goals_against
        // the same way.
        helper.setText(R.id.tv_score, String.valueOf(item.getWon() + "/" + item.getDraw() + "/" + item.getLoss()));
        helper.setText(R.id.tv_goal_count, String.valueOf(item.getGoals() + "/" + item.getGoals_against()));
        helper.setText(R.id.tv_points, String.valueOf(item.getPoints()));
    }
}
