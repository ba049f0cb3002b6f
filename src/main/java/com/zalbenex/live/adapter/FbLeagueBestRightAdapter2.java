/*
 * Binds each LeagueBestBean to a ranking row: a position number, the item's own logo and name, the
 * team logo beside them, and the value. Null or empty strings are shown as blank.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FbLeagueBestRightAdapter2 extends BaseQuickAdapter<LeagueBestBean, BaseViewHolder> {
    public FbLeagueBestRightAdapter2(int layoutResId, List<LeagueBestBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueBestBean item) {
        // The position is the raw layout position, so it counts from 0 when there is no header.
        helper.setText(R.id.tv_position, String.valueOf(helper.getLayoutPosition()));
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(mContext, item.getLogo(), ivAvatar);
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Each row loads two images: getLogo into iv_avatar and getTeam_logo into iv_team_logo,
        // both through the player image loader.
        ImageView ivTeamLogo = helper.getView(R.id.iv_team_logo);
        GlideUtil.loadPlayerImageDefault(mContext, item.getTeam_logo(), ivTeamLogo);
        if (!TextUtils.isEmpty(item.getValue())) {
            helper.setText(R.id.tv_value, item.getValue());
        } else {
            helper.setText(R.id.tv_value, "");
        }
    }
}
