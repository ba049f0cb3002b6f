/*
 * Binds one player cell per ClubLineupBean. The cell shows an avatar loaded through GlideUtil, the
 * name_zh text, and the shirt number unless the bean's type is 1.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubLineupBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * 球队详情-球员阵容-内层
 */
public class FootballClubLineupInnerAdapter extends BaseQuickAdapter<ClubLineupBean, BaseViewHolder> {
    public FootballClubLineupInnerAdapter(int layoutResId, List<ClubLineupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubLineupBean item) {

        GlideUtil.loadPlayerImageDefault(mContext, item.getLogo(), helper.getView(R.id.iv_avatar));
        // A null or empty name writes an empty string, so a recycled cell drops the previous
        // player's name.
        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // INVISIBLE hides the number but keeps its space, so the cell layout does not shift. Both
        // branches set visibility because a recycled cell may carry the other state.
        if (item.getType() == 1) {
            helper.getView(R.id.tv_number).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_number, String.valueOf(item.getShirt_number()));
        }

    }
}
