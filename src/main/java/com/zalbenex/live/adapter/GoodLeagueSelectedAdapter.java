/*
 * Lists the chosen league names, given as plain strings, each with its own delete icon.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;

import java.util.List;

public class GoodLeagueSelectedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GoodLeagueSelectedAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (!TextUtils.isEmpty(item)) {
            helper.setText(R.id.tv_name, item);
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Registers the delete icon with the library's child-click mechanism, so a tap reaches the
        // listener set through setOnItemChildClickListener together with the row position.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
