/*
 * Renders the left-hand category list, highlighting the row whose layout position equals
 * mSelectPosition and showing each category's name_zh or a blank.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.DataLeagueBean;

import java.util.List;

public class DataInnerLeagueLeftAdapter extends BaseQuickAdapter<DataLeagueBean, BaseViewHolder> {

    /**
     * Public and never changed by this class; the caller updates it and refreshes the adapter. It
     * starts at 0, so the first row is highlighted until then.
     */
    public int mSelectPosition;

    public DataInnerLeagueLeftAdapter(int layoutResId, List<DataLeagueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataLeagueBean bean) {
        TextView tvText = helper.getView(R.id.tv_text);
        // Text and background colors are set in each branch so a recycled row drops its old
        // highlight.
        if (mSelectPosition == helper.getLayoutPosition()) {
            tvText.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
            tvText.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvText.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tvText.setBackgroundColor(mContext.getResources().getColor(R.color.c_f5f5f5));
        }

        if (!TextUtils.isEmpty(bean.getName_zh())) {
            tvText.setText(bean.getName_zh());
        } else {
            tvText.setText("");
        }
    }
}
