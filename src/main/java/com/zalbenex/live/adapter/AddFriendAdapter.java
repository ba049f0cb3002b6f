/*
 * Binds each suggested user to a row showing avatar and nickname. It registers the add button as a
 * child click target, so the host's item-child listener receives taps on it.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class AddFriendAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {



    public AddFriendAdapter( int layoutResId, List<UserBean> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImageView iv_avatar=helper.getView(R.id.iv_avatar);
        GlideUtil.loadImageDefault(mContext, item.getAvatar(), iv_avatar);

        // A missing nickname is written as an empty string so a recycled row does not keep a
        // previous user's name.
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        SuperTextView tv_add=helper.getView(R.id.tv_add);
        helper.addOnClickListener(R.id.tv_add);
    }
}
