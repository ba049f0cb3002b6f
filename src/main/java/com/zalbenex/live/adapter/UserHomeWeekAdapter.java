/*
 * Binds one avatar per ranking row and styles the first three rows by layout position, each with
 * its own border color and rank icon. Later rows get a transparent border and no icon.
 */
package com.zalbenex.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserHomeBean;
import com.zalbenex.live.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserHomeWeekAdapter extends BaseQuickAdapter<UserHomeBean, BaseViewHolder> {
    public UserHomeWeekAdapter(int layout, @Nullable List<UserHomeBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeBean item) {
        // This is held as a CircleImageView only to set the border color; the image is loaded into
        // the same view on the next line.
        CircleImageView ivAvatar = (CircleImageView) helper.getView(R.id.iv_avatar);
        GlideUtil.loadImageDefault(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        // The icon is made visible on every bind because positions 3 and up hide it. Without this,
        // a recycled view reused for a top-three row would stay hidden.
        helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);

        if (helper.getLayoutPosition() == 0) {
            ivAvatar.setBorderColor(mContext.getResources().getColor(R.color.c_FFC421));
            helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_user_home_ranking1);
        } else if (helper.getLayoutPosition() == 1) {
            ivAvatar.setBorderColor(mContext.getResources().getColor(R.color.c_D1DADF));
            helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_user_home_ranking2);
        } else if (helper.getLayoutPosition() == 2) {
            ivAvatar.setBorderColor(mContext.getResources().getColor(R.color.c_EEC197));
            helper.getView(R.id.iv_icon).setBackgroundResource(R.mipmap.icon_user_home_ranking3);
        } else {
            ivAvatar.setBorderColor(mContext.getResources().getColor(R.color.transparent));
            helper.getView(R.id.iv_icon).setVisibility(View.GONE);
        }
    }
}
