/*
 * Binds each level privilege to a row: its icon image, its name, which is empty when null, and a
 * line naming the level that unlocks it.
 */
package com.zalbenex.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LevelPrivilegeBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * The privileges of the levels: icon, name and the level that unlocks it.
 */
public class LevelPrivilegeAdapter extends BaseQuickAdapter<LevelPrivilegeBean, BaseViewHolder> {

    public LevelPrivilegeAdapter(int layoutResId, List<LevelPrivilegeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelPrivilegeBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImageDefault(mContext, item.getImg(), ivIcon);
        helper.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
        // The level_unlock format string gets the level id, e.g. levelid 5 fills its placeholder
        // with 5.
        helper.setText(R.id.tv_level, String.format(mContext.getString(R.string.level_unlock), item.getLevelid()));
    }
}
