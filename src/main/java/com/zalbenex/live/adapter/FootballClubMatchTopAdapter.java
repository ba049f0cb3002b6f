/*
 * Draws ClubMatchFilterBean short names as selectable chips. The chip whose layout position equals
 * mSelectPosition gets c_E9736A text and stroke on a c_FCF1ED fill, and every other chip gets
 * c_999999 text, white fill and c_EEEEEE stroke. convert reads mSelectPosition only at bind time,
 * so the caller must change the field and then refresh the adapter to move the highlight.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubMatchFilterBean;

import java.util.List;

public class FootballClubMatchTopAdapter extends BaseQuickAdapter<ClubMatchFilterBean, BaseViewHolder> {
    /**
     * This is compared with getLayoutPosition. It starts at 0, so the first chip is highlighted
     * until a caller assigns another index.
     */
    public int mSelectPosition;

    public FootballClubMatchTopAdapter(int layoutResId, List<ClubMatchFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubMatchFilterBean item) {
        SuperTextView tvText = (SuperTextView) helper.getView(R.id.tv_text);
        if (!TextUtils.isEmpty(item.getShort_name_zh())) {
            tvText.setText(item.getShort_name_zh());
        } else {
            tvText.setText("");
        }

        // Both branches set text, fill and stroke, so a recycled chip never keeps the selected
        // look.
        if (mSelectPosition == helper.getLayoutPosition()) {
            tvText.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
            tvText.setSolid(mContext.getResources().getColor(R.color.c_FCF1ED));
            tvText.setStrokeColor(mContext.getResources().getColor(R.color.c_E9736A));
        } else {
            tvText.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tvText.setSolid(mContext.getResources().getColor(R.color.white));
            tvText.setStrokeColor(mContext.getResources().getColor(R.color.c_EEEEEE));
        }
    }
}
