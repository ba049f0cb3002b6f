/*
 * Binds each LeagueBestBean to a ranking row: a position number, the item's logo loaded as a
 * player image, its name and its value. Null or empty strings are shown as blank.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FbClubBestRightAdapter extends BaseQuickAdapter<LeagueBestBean, BaseViewHolder> {
    public FbClubBestRightAdapter(int layoutResId, List<LeagueBestBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueBestBean item) {
        // The rank is the raw layout position, so with no header the first row shows 0. A header
        // above the rows would shift every number by one.
        helper.setText(R.id.tv_position, String.valueOf(helper.getLayoutPosition()));
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(mContext, item.getLogo(), ivAvatar);
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getValue())) {
            helper.setText(R.id.tv_value, item.getValue());
        } else {
            helper.setText(R.id.tv_value, "");
        }
    }
}
