/*
 * Shows plain strings as selectable tab chips. The entry at mSelectPosition gets c_E9736A text and
 * stroke on a c_FCF1ED fill, and the rest get c_999999 text on white with a c_EEEEEE stroke. The
 * caller must set mSelectPosition and refresh the adapter for the highlight to change.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;

import java.util.List;

public class FootballLeagueDataTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This defaults to 0, so the first tab starts highlighted. It is compared with the holder's
     * layout position at each bind.
     */
    public int mSelectPosition;

    public FootballLeagueDataTopAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SuperTextView tvText = (SuperTextView) helper.getView(R.id.tv_text);
        // A null or empty string shows as empty text, which clears any text left over from a
        // recycled view.
        if (!TextUtils.isEmpty(item)) {
            tvText.setText(item);
        } else {
            tvText.setText("");
        }

        // All three colours are set in both branches, so a previously selected recycled chip is
        // fully reset.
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
