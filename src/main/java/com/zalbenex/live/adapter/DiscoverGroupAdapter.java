/*
 * Renders group rows with an avatar, the name plus member count, and a join badge styled by the
 * is_join flag.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class DiscoverGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    public DiscoverGroupAdapter(int layoutResId, List<GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean bean) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, bean.getImg(), ivAvatar);

        if (!TextUtils.isEmpty(bean.getName())) {
            // A name "A" with num 12 shows "A (12)". An empty or null name blanks the whole label,
            // so the count is hidden as well.
            helper.setText(R.id.tv_name, bean.getName() + " (" + bean.getNum() + ")");
        } else {
            helper.setText(R.id.tv_name, "");
        }

        SuperTextView tvJoin = helper.getView(R.id.tv_join);
        // A value of 1 gives a grey filled badge with white text; any other value gives a
        // transparent badge outlined in c_E3AC72. The badge text is not set here, and no click is
        // registered on the badge.
        if (bean.getIs_join()==1){
            tvJoin.setTextColor(Color.WHITE);
            tvJoin.setSolid(mContext.getResources().getColor(R.color.c_A9A9A9));
            tvJoin.setStrokeColor(Color.TRANSPARENT);
        }else {
            tvJoin.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
            tvJoin.setSolid(Color.TRANSPARENT);
            tvJoin.setStrokeColor(mContext.getResources().getColor(R.color.c_E3AC72));
        }

    }
}
