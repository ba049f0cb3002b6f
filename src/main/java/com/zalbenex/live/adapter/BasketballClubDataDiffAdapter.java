/*
 * Binds distribution rows, each with a name and three counts, striping rows by position.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubDataDistributionBean;

import java.util.List;

public class BasketballClubDataDiffAdapter extends BaseQuickAdapter<ClubDataDistributionBean, BaseViewHolder> {



    public BasketballClubDataDiffAdapter(int layoutResId, List<ClubDataDistributionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataDistributionBean item) {
        // Stripes by layout position. Position 0 gives (0+1) % 2 = 1 and is tinted c_FAFAFA;
        // position 1 gives 2 % 2 = 0 and is white. The first row is therefore tinted.
        if ((helper.getLayoutPosition() + 1) % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Counts go through String.valueOf because setText with an int would be treated as a
        // string resource id.
        helper.setText(R.id.tv_one, String.valueOf(item.getOne()));
        helper.setText(R.id.tv_two, String.valueOf(item.getTwo()));
        helper.setText(R.id.tv_three, String.valueOf(item.getThree()));
    }
}
