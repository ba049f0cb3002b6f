/*
 * Renders a row of filter chips for a player's matches, drawing the chip at mSelectPosition with
 * highlight text, fill and stroke colours and the rest in neutral ones. The index is read only
 * while a row is bound, so a caller that changes mSelectPosition must refresh the adapter for the
 * highlight to move.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.PlayerMatchFilterBean;

import java.util.List;

public class FootballPlayerMatchTopAdapter extends BaseQuickAdapter<PlayerMatchFilterBean, BaseViewHolder> {

    /**
     * Public and defaults to 0, so the first chip is highlighted until a caller sets another
     * index.
     */
    public int mSelectPosition;

    public FootballPlayerMatchTopAdapter(int layoutResId, List<PlayerMatchFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerMatchFilterBean item) {
        SuperTextView tvText = helper.getView(R.id.tv_text);
        if (!TextUtils.isEmpty(item.getName())) {
            tvText.setText(item.getName());
        } else {
            tvText.setText("");
        }

        // Compared with the holder's current layout position; all three colours are set in both
        // branches so a recycled chip never mixes the two styles.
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
