/*
 * Binds one statistic row with a title, the home and away values as text, and two progress bars
 * that share the same maximum.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BkMatchStatisticBean;

import java.util.List;

public class BkMatchStatisticAdapter extends BaseQuickAdapter<BkMatchStatisticBean, BaseViewHolder> {
    
    public BkMatchStatisticAdapter(int layoutResId, @Nullable List<BkMatchStatisticBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BkMatchStatisticBean item) {

        if(!TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.tv_title, item.getTitle());
        }else{
            helper.setText(R.id.tv_title, "");
        }

        helper.setText(R.id.tv_score_one,String.valueOf(item.getHomeValue()));
        helper.setText(R.id.tv_score_two,String.valueOf(item.getAwayValue()));

        ProgressBar progressBarOne = helper.getView(R.id.progressbar_one);
        ProgressBar progressBarTwo = helper.getView(R.id.progressbar_two);

        // Both bars use the sum of the two values as their max, so each shows its side's share.
        // Example: home 40 and away 60 give a max of 100, with progress 40 and 60. When both
        // values are zero, the max is 0.
        progressBarOne.setMax(item.getHomeValue() + item.getAwayValue());
        progressBarTwo.setMax(item.getHomeValue() + item.getAwayValue());

        progressBarOne.setProgress(item.getHomeValue());
        progressBarTwo.setProgress(item.getAwayValue());

    }
}
