/*
 * Binds one player row of a FootballLineupPlayerBean: an avatar, a shirt-number badge, the name
 * and a position label. The isHome flag, fixed at construction, picks the badge fill for every
 * row: c_333333 when true and white when false.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.FootballLineupPlayerBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FootballLineupInjuryAdapter extends BaseQuickAdapter<FootballLineupPlayerBean, BaseViewHolder> {
    /**
     * Set once in the constructor and read on every bind, so one adapter instance draws all its
     * badges with a single fill.
     */
    private boolean isHome;

    public FootballLineupInjuryAdapter(int layoutResId, @Nullable List<FootballLineupPlayerBean> data, boolean isHome) {
        super(layoutResId, data);
        this.isHome = isHome;
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupPlayerBean item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(mContext,item.getLogo(),imageView);
        SuperTextView superTextView = helper.getView(R.id.tv_number);
        // String.valueOf turns the number into text, so setText shows it instead of treating it as
        // a resource id.
        superTextView.setText(String.valueOf(item.getShirt_number()));
        superTextView.setSolid(isHome? mContext.getResources().getColor(R.color.c_333333) :mContext.getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Position codes are matched ignoring case, so "f" and "F" both give the forward label. An
        // unmatched or null code shows position_unknown, unlike FootballLineupAdapter, which falls
        // back to the goalkeeper label.
        if ("F".equalsIgnoreCase(item.getPosition())) {
            helper.setText(R.id.tv_position, mContext.getString(R.string.position_forward));
        } else if ("M".equalsIgnoreCase(item.getPosition())) {
            helper.setText(R.id.tv_position, mContext.getString(R.string.position_midfield));
        } else if ("D".equalsIgnoreCase(item.getPosition())) {
            helper.setText(R.id.tv_position, mContext.getString(R.string.position_guard));
        } else if ("G".equalsIgnoreCase(item.getPosition())) {
            helper.setText(R.id.tv_position, mContext.getString(R.string.position_goalkeeper));
        } else {
            helper.setText(R.id.tv_position, mContext.getString(R.string.position_unknown));
        }
    }
}
