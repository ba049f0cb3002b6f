/*
 * Binds one row per ClubDataDistributionBean. The row has a striped background, the team name, a
 * count, and seven numeric values. Each value is written into the cell of the same ordinal, tv_one
 * through tv_seven.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubDataDistributionBean;

import java.util.List;

/**
 * 球队详情-球队资料-入球分布
 */
public class FootballClubDataDistributionAdapter extends BaseQuickAdapter<ClubDataDistributionBean, BaseViewHolder> {
    public FootballClubDataDistributionAdapter(int layoutResId, List<ClubDataDistributionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataDistributionBean item) {

        // Even layout positions (0, 2, …) get c_FAFAFA and odd ones get white, because
        // (position+1)%2 is zero only for odd positions.
        if ((helper.getLayoutPosition() + 1) % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }
        // A null or empty name is replaced by an empty string, so a recycled row does not show the
        // previous team's name.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_count, String.valueOf(item.getNum()));
        // Getters one through seven map straight onto cells one through seven. The bean is not
        // reordered or summed here.
        helper.setText(R.id.tv_one, String.valueOf(item.getOne()));
        helper.setText(R.id.tv_two, String.valueOf(item.getTwo()));
        helper.setText(R.id.tv_three, String.valueOf(item.getThree()));
        helper.setText(R.id.tv_four, String.valueOf(item.getFour()));
        helper.setText(R.id.tv_five, String.valueOf(item.getFive()));
        helper.setText(R.id.tv_six, String.valueOf(item.getSix()));
        helper.setText(R.id.tv_seven, String.valueOf(item.getSeven()));

    }
}
