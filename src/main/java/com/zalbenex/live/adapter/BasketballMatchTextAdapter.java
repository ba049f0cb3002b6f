/*
 * Turns each basketball event into one line of text by joining its time, team name and info,
 * skipping any part that is empty.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BasketballEventBean;

import java.util.List;

public class BasketballMatchTextAdapter extends BaseQuickAdapter<BasketballEventBean, BaseViewHolder> {

    
    public BasketballMatchTextAdapter(int layoutResId, @Nullable List<BasketballEventBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballEventBean item) {

        TextView tvText = helper.getView(R.id.tv_text);

        // Example: time "10:25", team "A" and info "Foul" give "10:25 - (A)Foul". With no time the
        // line becomes "(A)Foul", and with all three empty the row shows an empty string.
        String text = "";
        if(!TextUtils.isEmpty(item.getConducttime())){
            text = item.getConducttime() + " - ";
        }
        if(!TextUtils.isEmpty(item.getTeam_name())){
            text += ("(" + item.getTeam_name() + ")");
        }
        if(!TextUtils.isEmpty(item.getInfo())){
            text = text + item.getInfo();
        }

        tvText.setText(text);

    }
}
