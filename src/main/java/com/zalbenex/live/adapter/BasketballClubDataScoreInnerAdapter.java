/*
 * Binds one table row per team with name, matches, wins, losses and position, on alternating
 * backgrounds.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubDataBean;

import java.util.List;

public class BasketballClubDataScoreInnerAdapter extends BaseQuickAdapter<ClubDataBean, BaseViewHolder> {


    public BasketballClubDataScoreInnerAdapter(int layoutResId, List<ClubDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataBean item) {
        // Even positions are white and odd ones tinted, so the first row here is white, the
        // reverse of BasketballClubDataDiffAdapter. For example, position 3 gives 3 % 2 = 1 and is
        // tinted.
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
        // Numbers pass through String.valueOf so setText receives text rather than an int it would
        // read as a resource id.
        helper.setText(R.id.tv_match_count, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_win, String.valueOf(item.getWon()));
        helper.setText(R.id.tv_lose, String.valueOf(item.getLoss()));
        helper.setText(R.id.tv_ranking, String.valueOf(item.getPosition()));
    }
}
