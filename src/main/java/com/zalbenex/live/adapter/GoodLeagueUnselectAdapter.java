/*
 * Lists the leagues that can be picked, showing each short name and marking items whose select
 * flag is set with a highlight text colour and a tinted background.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertLeagueBean;

import java.util.List;

public class GoodLeagueUnselectAdapter extends BaseQuickAdapter<ExpertLeagueBean, BaseViewHolder> {


    public GoodLeagueUnselectAdapter(int layoutResId, List<ExpertLeagueBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExpertLeagueBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        if (!TextUtils.isEmpty(item.getShort_name_zh())) {
            helper.setText(R.id.tv_name, item.getShort_name_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Both branches set text and background, so recycling cannot carry a highlight onto an
        // unselected row; colour 0 is fully transparent and removes the tint.
        if (item.isSelect()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_E3AC72));
            tvName.setBackgroundColor(mContext.getResources().getColor(R.color.c_F6F7F9));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.c_333333));
            tvName.setBackgroundColor(0);
        }
    }
}
