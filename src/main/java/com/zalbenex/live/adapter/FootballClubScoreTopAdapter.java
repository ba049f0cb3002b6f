/*
 * Draws ClubScoreFilterBean short names as chips and highlights the one at mSelectPosition with
 * the c_E9736A/c_FCF1ED style. All others get the c_999999/white/c_EEEEEE style. The highlight
 * only moves after the caller updates mSelectPosition and rebinds the rows.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubScoreFilterBean;

import java.util.List;

public class FootballClubScoreTopAdapter extends BaseQuickAdapter<ClubScoreFilterBean, BaseViewHolder> {
    /**
     * This public field defaults to 0, which selects the first chip. It is matched against the
     * holder's layout position.
     */
    public int mSelectPosition;

    public FootballClubScoreTopAdapter(int layoutResId, List<ClubScoreFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubScoreFilterBean item) {
        SuperTextView tvText = (SuperTextView) helper.getView(R.id.tv_text);
        if (!TextUtils.isEmpty(item.getShort_name_zh())) {
            tvText.setText(item.getShort_name_zh());
        } else {
            tvText.setText("");
        }

        // Every bind sets all three colours, so an unselected recycled view is fully reset.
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
