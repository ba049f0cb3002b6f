/*
 * Binds one table row per list of integers. Each row gets a striped background, a label chosen by
 * its layout position, and six numbers written into six text cells in order.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;

import java.util.List;

/**
 * 球队详情-球队资料-数据分析
 */
public class FootballClubDataAnalysisAdapter extends BaseQuickAdapter<List< Integer>, BaseViewHolder> {
    public FootballClubDataAnalysisAdapter( int layoutResId, List<List<Integer>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<Integer>item) {

        // Rows are striped by layout position. Position 0 gives (0+1)%2 = 1 and the grey c_FAFAFA;
        // position 1 gives 0 and white. Both branches set a colour because a recycled row keeps
        // its last one.
        if ((helper.getLayoutPosition() + 1) % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }

        // Layout positions 1 and 2 take the first two labels. Every other position, including 0,
        // takes text3.
        if (helper.getLayoutPosition() == 1) {
            helper.setText(R.id.tv_name, mContext.getString(R.string.time_period_analysis_text1));
        } else if (helper.getLayoutPosition() == 2) {
            helper.setText(R.id.tv_name, mContext.getString(R.string.time_period_analysis_text2));
        } else {
            helper.setText(R.id.tv_name, mContext.getString(R.string.time_period_analysis_text3));
        }
        // Each item needs at least six values. A shorter list throws IndexOutOfBoundsException on
        // the first missing get.
        helper.setText(R.id.tv_one, String.valueOf(item.get(0)));
        helper.setText(R.id.tv_two, String.valueOf(item.get(1)));
        helper.setText(R.id.tv_three, String.valueOf(item.get(2)));
        helper.setText(R.id.tv_four, String.valueOf(item.get(3)));
        helper.setText(R.id.tv_five, String.valueOf(item.get(4)));
        helper.setText(R.id.tv_six, String.valueOf(item.get(5)));



    }
}
