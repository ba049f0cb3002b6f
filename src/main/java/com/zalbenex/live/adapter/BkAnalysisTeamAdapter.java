/*
 * Binds one row of a home-versus-away team comparison: a title, with the home value on the left
 * and the away value on the right, each shown as given.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BkAnalysisTeamBean;

import java.util.List;

public class BkAnalysisTeamAdapter extends BaseQuickAdapter<BkAnalysisTeamBean, BaseViewHolder> {
    
    public BkAnalysisTeamAdapter(int layoutResId, @Nullable List<BkAnalysisTeamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BkAnalysisTeamBean item) {

        // Every missing field is written as an empty string rather than skipped, so a recycled row
        // cannot keep a previous row's text.
        if(!TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.tv_title, item.getTitle());
        }else{
            helper.setText(R.id.tv_title, "");
        }

        if(!TextUtils.isEmpty(item.getHomeData())){
            helper.setText(R.id.tv_left_value, item.getHomeData());
        }else{
            helper.setText(R.id.tv_left_value, "");
        }

        if(!TextUtils.isEmpty(item.getAwayData())){
            helper.setText(R.id.tv_right_value, item.getAwayData());
        }else{
            helper.setText(R.id.tv_right_value, "");
        }

    }
}
