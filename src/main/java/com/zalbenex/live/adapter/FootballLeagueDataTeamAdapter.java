/*
 * Binds a ranked team statistics row: the number from the layout position, the team name, and
 * numeric columns. The meaning of tv_four through tv_six depends on the mType fixed in the
 * constructor. Rows alternate white and c_FAFAFA by even or odd layout position.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueDataBean;

import java.util.List;

public class FootballLeagueDataTeamAdapter extends BaseQuickAdapter<LeagueDataBean, BaseViewHolder> {

    private int mType;

    public FootballLeagueDataTeamAdapter(int layoutResId, List<LeagueDataBean> data, int type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueDataBean item) {

        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }

        // The rank is the layout position as is, so the row at position 0 shows "0".
        helper.setText(R.id.tv_number, String.valueOf(helper.getLayoutPosition()));
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_one, String.valueOf(item.getNum()));
        helper.setText(R.id.tv_two, String.valueOf(item.getOne()));
        // Unlike FootballLeagueDataAdapter, tv_three is always truncated with intValue, whatever
        // the type, so 2.9 shows as "2".
        helper.setText(R.id.tv_three, String.valueOf(Double.valueOf(item.getTwo()).intValue()));
        // Types 1 to 3 put two rates with "%" in tv_four and tv_five. Type 5 fills three columns
        // and ends with a rate. Type 6 shows two raw values, and any other type shows a value and
        // then a rate. Only type 5 writes tv_six, so only its layout needs that view.
        if (mType == 1 || mType == 2 || mType == 3) {
            helper.setText(R.id.tv_four, String.valueOf(item.getOne_rate()) + "%");
            helper.setText(R.id.tv_five, String.valueOf(item.getTwo_rate()) + "%");
        } else if (mType == 5) {
            helper.setText(R.id.tv_four, String.valueOf(item.getThree()));
            helper.setText(R.id.tv_five, String.valueOf(item.getFour()));
            helper.setText(R.id.tv_six, String.valueOf(item.getOne_rate()) + "%");
        } else if (mType == 6) {
            helper.setText(R.id.tv_four, String.valueOf(item.getThree()));
            helper.setText(R.id.tv_five, String.valueOf(item.getFour()));
        } else {
            helper.setText(R.id.tv_four, String.valueOf(item.getThree()));
            helper.setText(R.id.tv_five, String.valueOf(item.getOne_rate()) + "%");
        }
    }
}
