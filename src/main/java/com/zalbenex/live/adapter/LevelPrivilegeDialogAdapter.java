/*
 * Lists the levels of the privilege dialog as "LV" plus the level id, then either the level's
 * badge image or its name. The mode is fixed at construction by isBadge, and every bind sets the
 * visibility of both views, so exactly one of badge and name shows.
 */
package com.zalbenex.live.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LevelPrivilegeBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * The levels in the privilege dialog: each level with its badge (badge mode) or with the name of
 * its gift pack (gift mode).
 */
public class LevelPrivilegeDialogAdapter extends BaseQuickAdapter<LevelPrivilegeBean, BaseViewHolder> {

    private final boolean mIsBadge;

    public LevelPrivilegeDialogAdapter(int layoutResId, List<LevelPrivilegeBean> data, boolean isBadge) {
        super(layoutResId, data);
        mIsBadge = isBadge;
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelPrivilegeBean item) {
        // Level id 3 shows as "LV3".
        helper.setText(R.id.tv_level, "LV" + item.getLevelid());
        ImageView ivBadge = helper.getView(R.id.iv_badge);
        ivBadge.setVisibility(mIsBadge ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_name).setVisibility(mIsBadge ? View.GONE : View.VISIBLE);
        // Only the view that is visible gets filled; in badge mode the name is left unset, and in
        // gift mode no image is loaded.
        if (mIsBadge) {
            GlideUtil.loadImageDefault(mContext, item.getImg(), ivBadge);
        } else {
            helper.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
        }
    }
}
