/*
 * Shows each LiveBean as an avatar, loaded through the default user-image loader, next to the user
 * nickname.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class GroupLiveRoomAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public GroupLiveRoomAdapter(int layoutResId, List<LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), ivAvatar);

        // A null or empty nickname writes "" so a recycled row shows no stale name.
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
