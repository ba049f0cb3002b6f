/*
 * Binds one ranking row. The rank marker comes from the row's layout position, followed by the
 * avatar with a child click and the nickname. A description follows, whose source and extra views
 * depend on the type passed to the constructor: types 0 and 1 show rank_str, and any other type
 * shows anchor_str_one plus a fans count.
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
import com.zalbenex.live.model.UserHomeBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class UserHomeInnerAdapter extends BaseQuickAdapter<UserHomeBean, BaseViewHolder> {
    /**
     * This is fixed at construction. A value of 0 shows the level badge, 1 hides it, and every
     * other value switches to the anchor text with a fans count.
     */
    private int mType;

    public UserHomeInnerAdapter(int layout, @Nullable List<UserHomeBean> data, int type) {
        super(layout, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeBean item) {

        TextView tvPosition = helper.getView(R.id.tv_position);

        // Positions 0, 1 and 2 get a medal background with empty text. From position 3 on, the
        // background is cleared and the text is position + 1, so position 3 shows "4". Each branch
        // resets both properties because a recycled view may still carry the other style.
        if (helper.getLayoutPosition() == 0) {
            tvPosition.setBackgroundResource(R.mipmap.icon_live_ranking_one);
            tvPosition.setText("");
        } else if (helper.getLayoutPosition() == 1) {
            tvPosition.setBackgroundResource(R.mipmap.icon_live_ranking_two);
            tvPosition.setText("");
        } else if (helper.getLayoutPosition() == 2) {
            tvPosition.setBackgroundResource(R.mipmap.icon_live_ranking_three);
            tvPosition.setText("");
        } else {
            tvPosition.setBackground(null);
            tvPosition.setText(String.valueOf(helper.getLayoutPosition() + 1));
        }

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), ivAvatar);
        // Taps on the avatar reach the item-child click listener that the host sets on the
        // adapter.
        helper.addOnClickListener(R.id.iv_avatar);

        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }


        if (mType == 0) {

            if (!TextUtils.isEmpty(item.getRank_str())) {
                helper.setText(R.id.tv_desc, item.getRank_str());
            } else {
                helper.setText(R.id.tv_desc, "");
            }
            helper.getView(R.id.tv_fans_count).setVisibility(View.GONE);
            helper.getView(R.id.iv_level).setVisibility(View.VISIBLE);
            GlideUtil.loadImageDefault(mContext, item.getBadge_thumb(), (ImageView) helper.getView(R.id.iv_level));

        } else if (mType == 1) {
            if (!TextUtils.isEmpty(item.getRank_str())) {
                helper.setText(R.id.tv_desc, item.getRank_str());
            } else {
                helper.setText(R.id.tv_desc, "");
            }
            helper.getView(R.id.tv_fans_count).setVisibility(View.GONE);
            helper.getView(R.id.iv_level).setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.getAnchor_str_one())) {
                helper.setText(R.id.tv_desc, item.getAnchor_str_one());
            } else {
                helper.setText(R.id.tv_desc, "");
            }
            helper.getView(R.id.tv_fans_count).setVisibility(View.VISIBLE);
            // The count follows the fans_prefix string directly, so a count of 12 gives the prefix
            // followed by "12".
            helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_prefix) + item.getCount());
            helper.getView(R.id.iv_level).setVisibility(View.GONE);
        }
    }
}
