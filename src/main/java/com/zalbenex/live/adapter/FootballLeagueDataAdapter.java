/*
 * Fills one striped statistics row from a LeagueDataBean into tv_number and tv_one through tv_six.
 * The mType value given at construction decides whether the two() and five() values are shown
 * truncated to whole numbers or as they are. tv_five and tv_six are written only when the inflated
 * layout has them, so one adapter serves layouts with and without those columns.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueDataBean;

import java.util.List;

public class FootballLeagueDataAdapter extends BaseQuickAdapter<LeagueDataBean, BaseViewHolder> {

    /**
     * Type 6 shows two() and five() through String.valueOf. Any other type goes through
     * Double.valueOf(...).intValue(), which truncates toward zero, so 3.7 becomes "3".
     */
    private int mType;

    public FootballLeagueDataAdapter(int layoutResId, List<LeagueDataBean> data, int type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueDataBean item) {

        // Rows at even layout positions, starting with 0, get a white background and odd ones get
        // c_FAFAFA. Setting both branches keeps recycled rows from keeping the wrong stripe.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }

        helper.setText(R.id.tv_number, String.valueOf(item.getRound_num()));
        helper.setText(R.id.tv_one, String.valueOf(item.getNum()));
        helper.setText(R.id.tv_two, String.valueOf(item.getOne()));
        if (mType != 6) {
            helper.setText(R.id.tv_three, String.valueOf(Double.valueOf(item.getTwo()).intValue()));
        } else {
            helper.setText(R.id.tv_three, String.valueOf(item.getTwo()));
        }
        helper.setText(R.id.tv_four, String.valueOf(item.getThree()));
        // getView returns null when the id is not in the layout, so layouts without these columns
        // still bind.
        if (helper.getView(R.id.tv_five) != null) {
            helper.setText(R.id.tv_five, String.valueOf(item.getFour()));
        }
        if (helper.getView(R.id.tv_six) != null) {
            if (mType != 6) {
                helper.setText(R.id.tv_six, String.valueOf(Double.valueOf(item.getFive()).intValue()));
            } else {
                helper.setText(R.id.tv_six, String.valueOf(item.getFive()));
            }
        }
    }
}
