/*
 * Shows each string from an honor's list as one text cell. A null or empty entry writes an empty
 * string, so a recycled cell is cleared.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;

import java.util.List;

/**
 * 球队详情-球队荣誉-内层
 */
public class FootballClubHonorInnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FootballClubHonorInnerAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (!TextUtils.isEmpty(item)) {
            helper.setText(R.id.tv_text, item);
        } else {
            helper.setText(R.id.tv_text, "");
        }

    }
}
