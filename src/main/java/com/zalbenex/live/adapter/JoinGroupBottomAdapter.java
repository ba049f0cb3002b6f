/*
 * Draws each JoinGroupBean as an avatar image only, with corners rounded to 6dp converted to
 * pixels by DpUtil; no other field of the bean is bound.
 */
package com.zalbenex.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.JoinGroupBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class JoinGroupBottomAdapter extends BaseQuickAdapter<JoinGroupBean, BaseViewHolder> {

    public JoinGroupBottomAdapter(int layoutResId, List<JoinGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinGroupBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadRoundImageDefault(mContext, item.getAvatar(), ivAvatar, DpUtil.dp2px(6));
    }
}
