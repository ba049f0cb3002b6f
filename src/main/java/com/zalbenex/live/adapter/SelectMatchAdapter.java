/*
 * Binds one match per row in a selection list. The competition short name, match time, and short
 * home and away names each go to their own text view. Null or empty values are written as "", so
 * recycled rows show no stale text.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertMatchBean;

import java.util.List;

public class SelectMatchAdapter extends BaseQuickAdapter<ExpertMatchBean, BaseViewHolder> {
    public SelectMatchAdapter(int layout, @Nullable List<ExpertMatchBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertMatchBean item) {
        // Unlike the search lists, this row has no divider to toggle, so only the four texts are
        // set.
        if (!TextUtils.isEmpty(item.getShort_comp())) {
            helper.setText(R.id.tv_league_name, item.getShort_comp());
        } else {
            helper.setText(R.id.tv_league_name, "");
        }


        // The time string is shown exactly as the bean holds it; no formatting happens here.
        if (!TextUtils.isEmpty(item.getMatch_time())) {
            helper.setText(R.id.tv_time, item.getMatch_time());
        } else {
            helper.setText(R.id.tv_time, "");
        }


        if (!TextUtils.isEmpty(item.getShort_home())) {
            helper.setText(R.id.tv_home_name, item.getShort_home());
        } else {
            helper.setText(R.id.tv_home_name, "");
        }


        if (!TextUtils.isEmpty(item.getShort_away())) {
            helper.setText(R.id.tv_away_name, item.getShort_away());
        } else {
            helper.setText(R.id.tv_away_name, "");
        }
    }
}
