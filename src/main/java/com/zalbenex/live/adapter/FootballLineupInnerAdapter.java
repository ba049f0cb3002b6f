/*
 * Binds one member row of a lineup group: a divider, a shirt-number badge or coach icon, the
 * avatar, the name, an age/nationality line and a market value string. Type 1 marks a coach row,
 * whose badge shows the icon_coach background with no number. Every other type shows the shirt
 * number on icon_shirt_number.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubLineupBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FootballLineupInnerAdapter extends BaseQuickAdapter<ClubLineupBean, BaseViewHolder> {

    public FootballLineupInnerAdapter(int layoutResId, @Nullable List<ClubLineupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubLineupBean item) {
        // The divider is hidden only on the last row, found by comparing the layout position with
        // getItemCount() - 1. The VISIBLE branch restores the divider on a recycled row that was
        // previously the last one.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        TextView tv_number = helper.getView(R.id.tv_number);
        if (item.getType() == 1) {
            // The text is cleared so a recycled row that showed a number does not keep it over the
            // coach icon.
            tv_number.setText("");
            tv_number.setBackgroundResource(R.mipmap.icon_coach);
        } else {
            tv_number.setText(String.valueOf(item.getShirt_number()));
            tv_number.setBackgroundResource(R.mipmap.icon_shirt_number);
        }
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(mContext, item.getLogo(), imageView);
        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Age and nationality are joined as "age/nationality". With no age the text is the
        // nationality alone; with neither, it is empty.
        String desc = "";
        if (!TextUtils.isEmpty(item.getAge())) {
            desc = item.getAge();
        }
        if (!TextUtils.isEmpty(item.getNationality())) {
            desc += (desc.isEmpty() ? "" : "/") + item.getNationality();
        }
        helper.setText(R.id.tv_desc, desc);
        if (!TextUtils.isEmpty(item.getMarket_value_str())) {
            helper.setText(R.id.tv_value, item.getMarket_value_str());
        } else {
            helper.setText(R.id.tv_value, "");
        }
    }
}
