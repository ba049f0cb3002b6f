/*
 * Binds one row of a home-versus-away analysis table: a title, the two values as text and, for
 * most rows, a pair of bars. The bar fills mark the larger value, and each bar's width scales with
 * its value. The bar logic parses the home and away strings as numbers. Which rows get bars is
 * decided by layout position, not by anything in the item.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BkAnalysisDataBean;
import com.zalbenex.live.util.DpUtil;

import java.math.BigDecimal;
import java.util.List;

public class BkAnalysisDataAdapter extends BaseQuickAdapter<BkAnalysisDataBean, BaseViewHolder> {
    
    public BkAnalysisDataAdapter(int layoutResId, @Nullable List<BkAnalysisDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BkAnalysisDataBean item) {

        // Each text field is reset to an empty string when missing, so a recycled row does not
        // show a previous item's text.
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


        SuperTextView tvProgressLeft = helper.getView(R.id.tv_progress_left);
        SuperTextView tvProgressRight = helper.getView(R.id.tv_progress_right);
        // Rows at layout positions 5, 6 and 7 never show bars, whatever their data. Inserting or
        // removing rows above them changes which items lose their bars.
        if(helper.getLayoutPosition() == 5 || helper.getLayoutPosition() == 6 || helper.getLayoutPosition() == 7){
            tvProgressLeft.setVisibility(View.GONE);
            tvProgressRight.setVisibility(View.GONE);
        }else{
            tvProgressLeft.setVisibility(View.VISIBLE);
            tvProgressRight.setVisibility(View.VISIBLE);

            // Bars need both values, and if either is empty both bars are hidden. Double.valueOf
            // throws NumberFormatException when a non-empty value is not a number.
            if(!TextUtils.isEmpty(item.getHomeData()) && !TextUtils.isEmpty(item.getAwayData())){
                Double a = Double.valueOf(item.getHomeData());
                Double b = Double.valueOf(item.getAwayData());

                // The larger side gets its own highlight color and the other side gets c_EEEEEE.
                // Equal values leave both bars in c_EEEEEE.
                if(a > b){
                    tvProgressLeft.setSolid(mContext.getResources().getColor(R.color.c_FBBB35));
                    tvProgressRight.setSolid(mContext.getResources().getColor(R.color.c_EEEEEE));
                }else if(a < b){
                    tvProgressLeft.setSolid(mContext.getResources().getColor(R.color.c_EEEEEE));
                    tvProgressRight.setSolid(mContext.getResources().getColor(R.color.c_FB644A));
                }else {
                    tvProgressLeft.setSolid(mContext.getResources().getColor(R.color.c_EEEEEE));
                    tvProgressRight.setSolid(mContext.getResources().getColor(R.color.c_EEEEEE));
                }

                // A value of 50 or more fills the full 80dp width, so 50 is the top of the scale.
                if(a >= 50){
                    ViewGroup.LayoutParams layoutParams = tvProgressLeft.getLayoutParams();
                    layoutParams.width = DpUtil.dp2px(80);
                    tvProgressLeft.setLayoutParams(layoutParams);
                }else{
                    ViewGroup.LayoutParams layoutParams = tvProgressLeft.getLayoutParams();
                    // Width is a/50, rounded half-up to two decimals, times the 80dp width in
                    // pixels. Example: a = 30 gives 0.60, and if dp2px(80) returns 240 the width
                    // is 144 px.
                    layoutParams.width = new BigDecimal(a).divide(new BigDecimal(50),2,BigDecimal.ROUND_HALF_UP)
                            .multiply(new BigDecimal(DpUtil.dp2px(80))).intValue();
                    tvProgressLeft.setLayoutParams(layoutParams);
                }

                // The away bar is scaled the same way, using b.
                if(b >= 50){
                    ViewGroup.LayoutParams layoutParams = tvProgressRight.getLayoutParams();
                    layoutParams.width = DpUtil.dp2px(80);
                    tvProgressRight.setLayoutParams(layoutParams);
                }else{
                    ViewGroup.LayoutParams layoutParams = tvProgressRight.getLayoutParams();
                    layoutParams.width = new BigDecimal(b).divide(new BigDecimal(50),2,BigDecimal.ROUND_HALF_UP)
                            .multiply(new BigDecimal(DpUtil.dp2px(80))).intValue();
                    tvProgressRight.setLayoutParams(layoutParams);
                }

            }else{
                tvProgressLeft.setVisibility(View.GONE);
                tvProgressRight.setVisibility(View.GONE);
            }

        }

    }
}
