/*
 * Shows a row of filter chips, one per PlayerTechniqueFilterBean name. The chip at mSelectPosition
 * is drawn with c_E9736A text and stroke on a c_FCF1ED fill, and all others in grey on white.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.PlayerTechniqueFilterBean;

import java.util.List;

public class FbPlayerTechniqueTopAdapter extends BaseQuickAdapter<PlayerTechniqueFilterBean, BaseViewHolder> {
    /**
     * The index of the highlighted chip, read during every bind. It starts at 0, so the first chip
     * is highlighted at first. A new value only shows once rows are rebound.
     */
    public int mSelectPosition;

    public FbPlayerTechniqueTopAdapter(int layoutResId, List<PlayerTechniqueFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerTechniqueFilterBean item) {
        SuperTextView superTextView = helper.getView(R.id.tv_text);
        if (!TextUtils.isEmpty(item.getName())) {
            superTextView.setText(item.getName());
        } else {
            superTextView.setText("");
        }

        // Text, fill and stroke are all set in both branches, so a recycled chip never keeps its
        // old highlight.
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
