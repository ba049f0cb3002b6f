/*
 * Binds one badge image per row from the bean's badge_thumb, with no text and no click handling.
 */
package com.zalbenex.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserHomeBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class UserHomeBadgeAdapter extends BaseQuickAdapter<UserHomeBean, BaseViewHolder> {
    public UserHomeBadgeAdapter(int layout, @Nullable List<UserHomeBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeBean item) {
        // Only the badge thumbnail is read from the bean, loaded into iv_icon through the general
        // image loader.
        GlideUtil.loadImageDefault(mContext, item.getBadge_thumb(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
