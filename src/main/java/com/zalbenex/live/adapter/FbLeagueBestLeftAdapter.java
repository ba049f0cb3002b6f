/*
 * Shows a list of strings as selectable tabs. The row at mSelectPosition is drawn in c_E9736A on
 * white; every other row is drawn in c_999999 on c_f5f5f5.
 */
package com.zalbenex.live.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;

import java.util.List;

public class FbLeagueBestLeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set from outside and defaults to 0, the first row. Changing it does not redraw any row by
     * itself, so the adapter must be notified afterwards for the highlight to move.
     */
    public int mSelectPosition;

    public FbLeagueBestLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvText = helper.getView(R.id.tv_text);
        if (mSelectPosition == helper.getLayoutPosition()) {
            tvText.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
            tvText.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvText.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tvText.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
        }
        tvText.setText(item);
    }
}
