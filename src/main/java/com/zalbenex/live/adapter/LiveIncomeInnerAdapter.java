/*
 * Binds one income detail record per row: gift name, a quantity such as "x3", the sender's
 * nickname followed by the localized "give away" text, and the coin amount with a leading plus
 * sign. Empty text fields are written as "" so a reused row shows nothing from the previous
 * record. The quantity is always written, since it is concatenated directly onto "x".
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LiveIncomeInnerBean;

import java.util.List;

public class LiveIncomeInnerAdapter extends BaseQuickAdapter<LiveIncomeInnerBean, BaseViewHolder> {

    public LiveIncomeInnerAdapter(int layoutResId, @Nullable List<LiveIncomeInnerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveIncomeInnerBean item) {
        //礼物名
        if (!TextUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_name, item.getName());
        } else {
            holder.setText(R.id.tv_name, "");
        }
        //数量
        holder.setText(R.id.tv_num, "x" + item.getNum());
        //用户名
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            // The nickname and the localized label are joined by two spaces; when the nickname is
            // empty the whole line is blank, label included.
            holder.setText(R.id.tv_user_name, item.getUser_nickname() + "  " + mContext.getString(R.string.give_away));
        } else {
            holder.setText(R.id.tv_user_name, "");
        }
        //金额
        if (!TextUtils.isEmpty(item.getNeedcoin())) {
            // needcoin is a string, so "+" is prefixed to it as text; for example "50" shows as
            // "+50".
            holder.setText(R.id.tv_value, "+" + item.getNeedcoin());
        } else {
            holder.setText(R.id.tv_value, "");
        }
    }
}
