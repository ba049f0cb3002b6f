/*
 * Uses a list of strings only to draw striped rows. The string itself is never shown; each row's
 * background alternates by its position.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;

import java.util.List;

public class FbLeagueDataDistributeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FbLeagueDataDistributeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Even positions are white and odd ones c_FAFAFA, so rows 0, 1 and 2 are white, c_FAFAFA
        // and white.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }
    }
}
