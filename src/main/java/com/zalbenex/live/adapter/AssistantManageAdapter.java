/*
 * Binds users to rows for managing room helpers: avatar, the icon from getExp_icon, nickname and
 * add time. Each row also has an operate button whose look depends on whether the user already
 * holds the role. Taps on ll_operate go to the host as child clicks, and no state is kept here.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class AssistantManageAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {



    public AssistantManageAdapter(int layoutResId, List<UserBean> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImageView iv_avatar=helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(),iv_avatar);

        ImageView iv_icon=helper.getView(R.id.iv_icon);
        GlideUtil.loadImageDefault(mContext, item.getExp_icon(), iv_icon);

        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        TextView tv_add_time=helper.getView(R.id.tv_add_time);
        // An empty time is written as blank so a recycled row shows nothing stale.
        if (!TextUtils.isEmpty(item.getAddtime())) {
            tv_add_time.setText(item.getAddtime());
        } else {
            tv_add_time.setText("");
        }

        //1为管理员
        if(item.getIs_administrations()==1){
            // Holders of the role show their add time, hide the add icon and offer revoking.
            // Everyone else hides the time and shows the add icon with the assistant label.
            tv_add_time.setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_add).setVisibility(View.GONE);
            helper.setText(R.id.tv_operate,mContext.getString(R.string.room_manager_revoke));
        }else{
            tv_add_time.setVisibility(View.GONE);
            helper.getView(R.id.iv_add).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_operate,mContext.getString(R.string.assistant));
        }


        helper.addOnClickListener(R.id.ll_operate);
    }
}
