/*
 * Binds one team row of a ClubBean: the logo is loaded into iv_logo through
 * GlideUtil.loadTeamImageDefault, and the team name is shown in tv_name.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FootballLeaguePromoterAdapter extends BaseQuickAdapter<ClubBean, BaseViewHolder> {

    public FootballLeaguePromoterAdapter(int layoutResId, @Nullable List<ClubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubBean item) {
        ImageView imageView = helper.getView(R.id.iv_logo);
        GlideUtil.loadTeamImageDefault(mContext, item.getTeam_logo(), imageView);
        if (!TextUtils.isEmpty(item.getTeam_name())) {
            helper.setText(R.id.tv_name, item.getTeam_name());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
