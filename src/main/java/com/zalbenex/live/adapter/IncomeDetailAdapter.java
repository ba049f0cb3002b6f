/*
 * Renders one income or spending record: the type label, the remark, a signed amount, an icon for
 * the currency and the time. Empty text fields are written as "" so recycled rows show no stale
 * values.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.IncomeBean;

import java.util.List;

public class IncomeDetailAdapter extends BaseQuickAdapter<IncomeBean, BaseViewHolder> {

    public IncomeDetailAdapter(int layoutResId, List<IncomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeBean item) {
        if (!TextUtils.isEmpty(item.getType())) {
            helper.setText(R.id.tv_text, item.getType());
        } else {
            helper.setText(R.id.tv_text, "");
        }

        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_desc, item.getRemark());
        } else {
            helper.setText(R.id.tv_desc, "");
        }

        // type2 of 1 marks a gain, so change "50" becomes "+50" in one colour; any other type2
        // gives "-50" in the other. An empty change leaves the value blank and makes no colour
        // call.
        String value = "";
        if (!TextUtils.isEmpty(item.getChange())) {
            if (item.getType2() == 1) {
                value = "+" + item.getChange();
                helper.setTextColor(R.id.tv_value, mContext.getResources().getColor(R.color.c_FB644A));
            } else {
                value = "-" + item.getChange();
                helper.setTextColor(R.id.tv_value, mContext.getResources().getColor(R.color.c_51CD6D));
            }
        }
        helper.setText(R.id.tv_value, value);

        // Currency 1 shows the diamond icon; every other value shows the coin icon.
        if (item.getCurrency() == 1) {
            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_diamond);
        } else {
            helper.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_coin);
        }

        if (!TextUtils.isEmpty(item.getAddtime())) {
            helper.setText(R.id.tv_time, item.getAddtime());
        } else {
            helper.setText(R.id.tv_time, "");
        }
    }
}
