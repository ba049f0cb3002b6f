/*
 * Binds each ExpertScoreBean to one list row. The row background alternates by position, and the
 * row shows the short name, a count line built from the two counts, and the win rate followed by a
 * percent sign.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertScoreBean;

import java.util.List;

public class ExpertScoreAdapter extends BaseQuickAdapter<ExpertScoreBean, BaseViewHolder> {

    public ExpertScoreAdapter(int layoutResId, List<ExpertScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertScoreBean item) {
        // Even layout positions are white and odd ones use c_FFF5EB. Both branches set a colour,
        // so a recycled row never keeps an earlier stripe.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FFF5EB));
        }
        if (!TextUtils.isEmpty(item.getShort_comp())) {
            helper.setText(R.id.tv_name, item.getShort_comp());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // The format string receives tonum first and winnum second, so its placeholders must
        // follow that order.
        helper.setText(R.id.tv_plan_count, String.format(mContext.getString(R.string.expert_recent_score_text_three), item.getTonum(), item.getWinnum()));
        helper.setText(R.id.tv_hit_rate, item.getWin_rate() + "%");
    }
}
