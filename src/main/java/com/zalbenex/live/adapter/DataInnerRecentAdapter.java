/*
 * Binds LeagueBean rows with a logo from the team-image helper, the short_name_zh field and the
 * count_str text, each shown exactly as the bean holds it.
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

public class DataInnerRecentAdapter extends BaseQuickAdapter<LeagueBean, BaseViewHolder> {

    public DataInnerRecentAdapter(int layoutResId, List<LeagueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueBean bean) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtil.loadTeamImageDefault(mContext, bean.getLogo(), ivLogo);

        // Both text fields fall back to "" when empty or null, so a reused row never shows the
        // previous league's values. The count arrives as a ready-made string and is not formatted
        // here.
        if (!TextUtils.isEmpty(bean.getShort_name_zh())) {
            helper.setText(R.id.tv_name, bean.getShort_name_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(bean.getCount_str())) {
            helper.setText(R.id.tv_count, bean.getCount_str());
        } else {
            helper.setText(R.id.tv_count, "");
        }
    }
}
