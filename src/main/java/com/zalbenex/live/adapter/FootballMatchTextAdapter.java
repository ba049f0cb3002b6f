/*
 * Shows one text line per match event, taken from the event's data string; a null or empty string
 * gives an empty line.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.FootballEventBean;

import java.util.List;

public class FootballMatchTextAdapter extends BaseQuickAdapter<FootballEventBean, BaseViewHolder> {

    public FootballMatchTextAdapter(int layoutResId, List<FootballEventBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballEventBean item) {
        TextView tvText = helper.getView(R.id.tv_text);

        // Starting from "" means a missing data value clears the view instead of leaving the text
        // of a recycled row.
        String data = "";
        if (!TextUtils.isEmpty(item.getData())) {
            data = data + item.getData();
        }
        tvText.setText(data);
    }
}
