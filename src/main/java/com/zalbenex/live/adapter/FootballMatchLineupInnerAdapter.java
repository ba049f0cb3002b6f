/*
 * Binds each lineup player row by loading the player's image into the avatar, showing the shirt
 * number in a filled badge, and showing the name. The isHome flag given at construction picks one
 * of two fixed badge colour schemes, so one adapter instance draws every row of its list in the
 * same scheme.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.FootballLineupPlayerBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FootballMatchLineupInnerAdapter extends BaseQuickAdapter<FootballLineupPlayerBean, BaseViewHolder> {

    /**
     * Set once in the constructor; convert reads it to choose the badge fill and text colours.
     */
    private boolean isHome;

    public FootballMatchLineupInnerAdapter(int layoutResId, List<FootballLineupPlayerBean> data, boolean isHome) {
        super(layoutResId, data);
        this.isHome = isHome;
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupPlayerBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(mContext, item.getLogo(), ivAvatar);

        SuperTextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setText(String.valueOf(item.getShirt_number()));
        // Both branches set the fill and the text colour together, because a recycled view keeps
        // whatever colours the previous row gave it.
        if (isHome) {
            tvNumber.setSolid(mContext.getResources().getColor(R.color.c_333333));
            tvNumber.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvNumber.setSolid(mContext.getResources().getColor(R.color.white));
            tvNumber.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        }

        // A null or empty name writes "" so a recycled row does not keep the previous player's
        // name.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
