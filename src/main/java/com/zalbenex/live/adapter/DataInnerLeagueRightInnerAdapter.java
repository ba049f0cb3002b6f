/*
 * Renders one competition cell: its logo through GlideUtil's team-image helper and its name, with
 * a blank name when the field is empty or null. When this adapter is built by
 * DataInnerLeagueRightAdapter, item clicks go to the listener that adapter attaches.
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

public class DataInnerLeagueRightInnerAdapter extends BaseQuickAdapter<LeagueBean, BaseViewHolder> {

    public DataInnerLeagueRightInnerAdapter(int layoutResId, List<LeagueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueBean bean) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtil.loadTeamImageDefault(mContext, bean.getLogo(), ivLogo);

        if (!TextUtils.isEmpty(bean.getName())) {
            helper.setText(R.id.tv_name, bean.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
