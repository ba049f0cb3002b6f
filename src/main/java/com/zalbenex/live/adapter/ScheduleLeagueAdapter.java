/*
 * Binds each league row with its logo, loaded through the team-image helper, its name_zh text and
 * a preformatted count string. Null or empty text fields are shown as empty text.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class ScheduleLeagueAdapter extends BaseQuickAdapter<LeagueBean, BaseViewHolder> {
    public ScheduleLeagueAdapter(int layoutResId, List<LeagueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueBean item) {
        ImageView iv = helper.getView(R.id.iv_logo);
        GlideUtil.loadTeamImageDefault(mContext, item.getLogo(), iv);
        // TextUtils.isEmpty is true for both null and "", and the explicit empty text stops a
        // recycled row from keeping the previous league's name.
        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // The count is shown exactly as received; no number formatting is done here.
        if (!TextUtils.isEmpty(item.getCount_str())) {
            helper.setText(R.id.tv_count, item.getCount_str());
        } else {
            helper.setText(R.id.tv_count, "");
        }
    }
}
