/*
 * Binds one user per row with avatar and nickname. The avatar uses the general image loader, not
 * the user-image loader that the other user lists call.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserHomeBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class UserHomeAnchorAdapter extends BaseQuickAdapter<UserHomeBean, BaseViewHolder> {
    public UserHomeAnchorAdapter(int layout, @Nullable List<UserHomeBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeBean item) {
        GlideUtil.loadImageDefault(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));

        // A null or empty nickname is written as "", so a recycled row loses the previous name.
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
