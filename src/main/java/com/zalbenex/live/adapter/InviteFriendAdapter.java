/*
 * Lists invited friends, each with an avatar, nickname and creation time. Every text field writes
 * "" when its value is null or empty, clearing what a recycled row showed.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class InviteFriendAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public InviteFriendAdapter(int layoutResId, List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), ivAvatar);

        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // The creation time is shown as the string the bean already holds; no date formatting
        // happens here.
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            helper.setText(R.id.tv_date, item.getCreate_time());
        } else {
            helper.setText(R.id.tv_date, "");
        }
    }
}
