/*
 * Binds each UserBean to a customer list row. The row shows the avatar (loaded through GlideUtil's
 * user-image helper), the nickname or a blank, and a contact button whose taps go to the adapter's
 * child-click listener.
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

public class CustomerListAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public CustomerListAdapter(int layoutResId, List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean bean) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, bean.getAvatar(), ivAvatar);

        // An empty or null nickname writes "", so a recycled row never keeps the previous user's
        // name.
        if (!TextUtils.isEmpty(bean.getUser_nickname())) {
            helper.setText(R.id.tv_name, bean.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        helper.addOnClickListener(R.id.tv_contact_customer);
    }
}
