/*
 * Binds each GroupBean to one row: its image with 6dp rounded corners loaded through GlideUtil,
 * its name, and its count in parentheses.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FansGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    public FansGroupAdapter(int layoutResId, List<GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadRoundImageDefault(mContext, item.getImg(), ivAvatar, DpUtil.dp2px(6));
        // A null or empty name still sets the text to "", so a recycled row does not keep an old
        // name.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // A num of 12, for example, shows as "(12)".
        helper.setText(R.id.tv_count, "(" + item.getNum() + ")");
    }
}
