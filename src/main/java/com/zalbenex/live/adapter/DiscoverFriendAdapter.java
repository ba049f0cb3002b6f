/*
 * Lists users with an avatar, a nickname, a follower count that switches to a ten-thousand unit
 * above 10000, and a follow button whose text and colors depend on is_follow. The button is
 * registered for child clicks. After the caller changes a bean's follow state, it can notify that
 * item with a payload, and convertPayloads then restyles only the button.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.util.GlideUtil;

import java.math.BigDecimal;
import java.util.List;

public class DiscoverFriendAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public DiscoverFriendAdapter(int layoutResId, List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean bean) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, bean.getAvatar(), ivAvatar);

        if (!TextUtils.isEmpty(bean.getUser_nickname())) {
            helper.setText(R.id.tv_name, bean.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Only counts strictly above 10000 are shortened; exactly 10000 falls through and shows
        // the full number.
        if (bean.getAttention() > 10000) {
            BigDecimal bigDecimal = new BigDecimal(bean.getAttention());
            // Dividing by 10000 always gives a terminating decimal, so divide needs no rounding
            // mode. setScale(0, ROUND_HALF_DOWN) then rounds to a whole number, with exact halves
            // going down: 25000 becomes 2.5 and shows 2, while 25001 becomes 2.5001 and shows 3.
            String tempString = bigDecimal.divide(new BigDecimal(10000)).setScale(0, BigDecimal.ROUND_HALF_DOWN).toString();
            helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_prefix) + tempString + mContext.getString(R.string.unit_wan));
        } else {
            helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_prefix) + bean.getAttention());
        }

        SuperTextView tvFollow = helper.getView(R.id.tv_follow);
        // Followed users get the private chat label in c_A9A9A9; anyone else gets the follow label
        // in c_E3AC72.
        if (bean.getIs_follow() == 1) {
            // 1为关注，0未关注
            tvFollow.setText(mContext.getString(R.string.private_chat));
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.c_A9A9A9));
            tvFollow.setStrokeColor(mContext.getResources().getColor(R.color.c_A9A9A9));
        } else {
            tvFollow.setText(mContext.getString(R.string.follow));
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
            tvFollow.setStrokeColor(mContext.getResources().getColor(R.color.c_E3AC72));
        }

        helper.addOnClickListener(R.id.tv_follow);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, UserBean bean, List<Object> payloads) {
        super.convertPayloads(holder, bean, payloads);
        //使用payload进行局部刷新，就会走这个回调
        if (payloads != null && payloads.size() > 0) {
            SuperTextView tvFollow = holder.getView(R.id.tv_follow);
            if (bean.getIs_follow() == 1) {
                // 1为关注，0未关注
                tvFollow.setText(mContext.getString(R.string.private_chat));
                tvFollow.setTextColor(mContext.getResources().getColor(R.color.c_A9A9A9));
                tvFollow.setStrokeColor(mContext.getResources().getColor(R.color.c_A9A9A9));
            } else {
                tvFollow.setText(mContext.getString(R.string.follow));
                tvFollow.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
                tvFollow.setStrokeColor(mContext.getResources().getColor(R.color.c_E3AC72));
            }
        }
    }
}
