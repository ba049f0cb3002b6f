/*
 * Binds one UserBean per search-result row: the avatar image with a child-click hook, the
 * nickname, the live-state text and a fan count. Empty text fields are set to blank so recycled
 * rows are reset.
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

public class SearchAnchorAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public SearchAnchorAdapter(int layoutResId, List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        helper.addOnClickListener(R.id.iv_avatar);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext,item.getAvatar(),ivAvatar);
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        if (!TextUtils.isEmpty(item.getIs_live_str())) {
            helper.setText(R.id.tv_state, item.getIs_live_str());
        } else {
            helper.setText(R.id.tv_state, "");
        }

        // The fans_prefix string is joined directly to the attention value, so the prefix must
        // carry any spacing it needs before the count.
        helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_prefix) + item.getAttention());


    }
}
