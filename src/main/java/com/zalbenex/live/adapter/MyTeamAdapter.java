/*
 * Binds each team member to a row with avatar, nickname, join time and income, blanking text
 * fields whose value is empty.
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

public class MyTeamAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public MyTeamAdapter(int layoutResId, List<UserBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), imageView);
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getCreate_time())) {
            // Join label and time are joined by one space; with no time the whole field is
            // cleared, label included.
            helper.setText(R.id.tv_add_time, mContext.getString(R.string.join) + " " + item.getCreate_time());
        } else {
            helper.setText(R.id.tv_add_time, "");
        }
        // Income is set as given, with no empty-check.
        helper.setText(R.id.tv_income, item.getIncome());
    }
}
