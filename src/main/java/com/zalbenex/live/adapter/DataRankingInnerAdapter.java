/*
 * Renders team ranking rows: a position number, logo, name, current and previous points, and a
 * signed position change colored by direction.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.RankingLeagueBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class DataRankingInnerAdapter extends BaseQuickAdapter<RankingLeagueBean, BaseViewHolder> {

    public DataRankingInnerAdapter(int layoutResId, List<RankingLeagueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingLeagueBean bean) {
        // The number shown is the holder's layout position as it stands, so with no header above
        // the list the first row reads 0.
        helper.setText(R.id.tv_position, String.valueOf(helper.getLayoutPosition()));

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtil.loadTeamImageDefault(mContext, bean.getTeam_logo(), ivLogo);

        if (!TextUtils.isEmpty(bean.getTeam_name())) {
            helper.setText(R.id.tv_name, bean.getTeam_name());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_points, String.valueOf(bean.getPoints()));
        helper.setText(R.id.tv_previous_points, String.valueOf(bean.getPrevious_points()));

        // There are three cases. A positive change such as 3 shows "3" in c_FB644A, 0 shows "-" in
        // c_333333, and a negative change such as -2 shows "-2" in c_51CD6D. Text and color are
        // set in every case so recycled rows keep no stale color.
        if (bean.getPosition_changed() > 0) {
            helper.setText(R.id.tv_position_changed, String.valueOf(bean.getPosition_changed()));
            helper.setTextColor(R.id.tv_position_changed, mContext.getResources().getColor(R.color.c_FB644A));
        } else if (bean.getPosition_changed() == 0) {
            helper.setText(R.id.tv_position_changed, "-");
            helper.setTextColor(R.id.tv_position_changed, mContext.getResources().getColor(R.color.c_333333));
        } else {
            helper.setText(R.id.tv_position_changed, String.valueOf(bean.getPosition_changed()));
            helper.setTextColor(R.id.tv_position_changed, mContext.getResources().getColor(R.color.c_51CD6D));
        }
    }
}
