/*
 * Renders a row of selectable league-scope tabs, each showing its name in a SuperTextView. The
 * item whose layout position equals the public mSelectPosition gets the highlight text, fill and
 * stroke colours, and every other item gets the neutral ones. To move the highlight, the caller
 * changes mSelectPosition and then refreshes the adapter.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BkLeagueScopeBean;

import java.util.List;

public class BasketballLeagueDataTopAdapter extends BaseQuickAdapter<BkLeagueScopeBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted tab. It defaults to 0, so the first tab is highlighted
     * until the caller sets another value.
     */
    public int mSelectPosition;

    public BasketballLeagueDataTopAdapter(int layoutResId, @Nullable List<BkLeagueScopeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BkLeagueScopeBean item) {
        SuperTextView superTextView = helper.getView(R.id.tv_text);

        if (!TextUtils.isEmpty(item.getName())) {
            superTextView.setText(item.getName());
        } else {
            superTextView.setText("");
        }
        // Both branches set all three colours so a recycled view never keeps a stale highlight or
        // a stale neutral look.
        if (mSelectPosition == helper.getLayoutPosition()) {
            superTextView.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
            superTextView.setSolid(mContext.getResources().getColor(R.color.c_FCF1ED));
            superTextView.setStrokeColor(mContext.getResources().getColor(R.color.c_E9736A));
        } else {
            superTextView.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            superTextView.setSolid(mContext.getResources().getColor(R.color.white));
            superTextView.setStrokeColor(mContext.getResources().getColor(R.color.c_EEEEEE));
        }
    }
}
