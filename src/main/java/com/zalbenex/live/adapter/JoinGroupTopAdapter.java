/*
 * Binds each group member to a cell on the join screen: the avatar, loaded with the user default
 * image, and the name below it.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.JoinGroupBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * A group's members on the join screen: avatar with the nickname under it.
 */
public class JoinGroupTopAdapter extends BaseQuickAdapter<JoinGroupBean, BaseViewHolder> {

    public JoinGroupTopAdapter(int layoutResId, List<JoinGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinGroupBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), ivAvatar);
        // TextUtils.isEmpty covers both null and "", so either one leaves the name blank instead
        // of failing in setText.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
    }
}
