/*
 * Binds each LeagueBestBean to a team ranking row: a position number, the team logo and team name,
 * then the average in tv_one and the value in tv_two. Null or empty strings are shown as blank.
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

public class FbLeagueBestRightAdapter extends BaseQuickAdapter<LeagueBestBean, BaseViewHolder> {
    public FbLeagueBestRightAdapter(int layoutResId, List<LeagueBestBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueBestBean item) {
        // The rank is the layout position, so it starts at 0 for the first item when the list has
        // no header.
        helper.setText(R.id.tv_position, String.valueOf(helper.getLayoutPosition()));
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(mContext, item.getTeam_logo(), ivAvatar);
        if (!TextUtils.isEmpty(item.getTeam_name())) {
            helper.setText(R.id.tv_name, item.getTeam_name());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Unlike FbClubBestRightAdapter, this adapter reads team_logo and team_name and adds the
        // average column.
        if (!TextUtils.isEmpty(item.getAverage())) {
            helper.setText(R.id.tv_one, item.getAverage());
        } else {
            helper.setText(R.id.tv_one, "");
        }
        if (!TextUtils.isEmpty(item.getValue())) {
            helper.setText(R.id.tv_two, item.getValue());
        } else {
            helper.setText(R.id.tv_two, "");
        }
    }
}
