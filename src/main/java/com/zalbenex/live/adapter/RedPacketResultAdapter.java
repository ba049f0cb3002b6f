/*
 * Fills each claim row of a red-packet result list with the claimer's avatar, nickname, claim
 * time, and the amount followed by the diamond-unit string. A luck tag appears only when the
 * adapter was built for a group packet with the luck flag set and the entry's is_max equals 1. In
 * every other combination the tag is INVISIBLE, so it still keeps its layout space.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.RedPacketBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * 红包领取详情
 */
public class RedPacketResultAdapter extends BaseQuickAdapter<RedPacketBean, BaseViewHolder> {
    /**
     * Set once in the constructor, and together with mIsLuck it applies to every row.
     */
    private boolean mIsGroup;
    private boolean mIsLuck;

    public RedPacketResultAdapter(int layoutResId, List<RedPacketBean> data, boolean isGroup, boolean isLuck) {
        super(layoutResId, data);
        mIsGroup = isGroup;
        mIsLuck = isLuck;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketBean item) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), avatar);
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getAddtime())) {
            helper.setText(R.id.tv_time, item.getAddtime());
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // The amount is joined directly to the unit string with no separator, so an amount of 12
        // renders as "12" followed immediately by the unit text.
        helper.setText(R.id.tv_amount, item.getAmount() + mContext.getString(R.string.user_diamond_unit));
        // Every branch sets the visibility explicitly, so a recycled row that showed the tag is
        // reset.
        if (mIsGroup) {
            if (mIsLuck) {
                if (item.getIs_max() == 1) {
                    helper.getView(R.id.tv_luck).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_luck).setVisibility(View.INVISIBLE);
                }
            } else {
                helper.getView(R.id.tv_luck).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.tv_luck).setVisibility(View.INVISIBLE);
        }
    }
}
