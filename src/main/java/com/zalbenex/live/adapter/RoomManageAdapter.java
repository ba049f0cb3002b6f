/*
 * Binds each user row of the room-manager list with an avatar, a level icon from exp_icon, a
 * nickname and the time the user was added. When is_administrations equals 1, the row shows the
 * time, hides the add icon and labels the operation as revoke. Otherwise it hides the time, shows
 * the add icon and uses the room_manager label. Taps on ll_operate reach the host's child-click
 * listener, which has to read the same flag to know which action was meant.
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

/**
 * 房管管理
 */
public class RoomManageAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public RoomManageAdapter(int layoutResId, List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), avatar);
        ImageView iconView = helper.getView(R.id.iv_icon);
        GlideUtil.loadImageDefault(mContext, item.getExp_icon(), iconView);
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // The text is set even when the view is hidden afterwards, so a recycled row never carries
        // another user's time.
        TextView addTimeTextView = helper.getView(R.id.tv_add_time);
        if (!TextUtils.isEmpty(item.getAddtime())) {
            addTimeTextView.setText(item.getAddtime());
        } else {
            addTimeTextView.setText("");
        }
        // Both branches set all three views, which resets recycled rows whichever state they held
        // before.
        if (item.getIs_administrations() == 1) {
            addTimeTextView.setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_add).setVisibility(View.GONE);
            helper.setText(R.id.tv_operate, mContext.getString(R.string.room_manager_revoke));
        } else {
            addTimeTextView.setVisibility(View.GONE);
            helper.getView(R.id.iv_add).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_operate, mContext.getString(R.string.room_manager));
        }
        // This registers ll_operate for BaseQuickAdapter's child-click callback; the handling
        // lives in the host.
        helper.addOnClickListener(R.id.ll_operate);
    }
}
