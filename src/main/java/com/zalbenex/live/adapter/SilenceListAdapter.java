/*
 * Binds one user row with avatar, nickname and a time line. The operate area is registered as a
 * child click, so the hosting screen's item-child listener receives taps on it.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class SilenceListAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public SilenceListAdapter(int layout, @Nullable List<UserBean> data) {
        super(layout, data);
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

        TextView tvAddTime = helper.getView(R.id.tv_add_time);

        // The live_silence string is prefixed only when time_str is non-empty, so a missing time
        // gives a blank line rather than a bare prefix. A time of "10:00" shows the prefix
        // followed directly by "10:00", with no separator added.
        if (!TextUtils.isEmpty(item.getTime_str())) {
            tvAddTime.setText(mContext.getString(R.string.live_silence) + item.getTime_str());
        } else {
            tvAddTime.setText("");
        }

        // This is registered on every bind, whichever item the reused view now holds.
        helper.addOnClickListener(R.id.ll_operate);
    }

}
