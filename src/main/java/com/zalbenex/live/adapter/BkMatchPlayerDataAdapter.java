/*
 * Binds one row comparing a home player and an away player on a single statistic. The row shows a
 * title and each player's image, shirt number, name and value, plus two vertical bars whose
 * heights set the values against each other. The item carries the two players as nested beans, and
 * either may be null. The higher value gets the full 38dp bar and the lower one a proportional
 * height. If either player is missing, both bars collapse.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BkMatchDataBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;

import java.math.BigDecimal;
import java.util.List;

public class BkMatchPlayerDataAdapter extends BaseQuickAdapter<BkMatchDataBean, BaseViewHolder> {
    
    public BkMatchPlayerDataAdapter(int layoutResId, @Nullable List<BkMatchDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BkMatchDataBean item) {

        if(!TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.tv_title, item.getTitle());
        }else{
            helper.setText(R.id.tv_title, "");
        }

        BkMatchDataBean homeBean = item.getHomeData();
        BkMatchDataBean awayBean = item.getAwayData();

        // A null side clears the image and every text field, so a recycled row never shows a
        // player from an earlier item.
        if(homeBean != null){
            ImageView ivAvatar = helper.getView(R.id.iv_avatar_one);
            GlideUtil.loadPlayerImageDefault(mContext,homeBean.getLogo(),ivAvatar);
            helper.setText(R.id.tv_number_one,String.valueOf(homeBean.getShirt_number()));
            if(!TextUtils.isEmpty(homeBean.getName())){
                helper.setText(R.id.tv_name_one, homeBean.getName());
            }else{
                helper.setText(R.id.tv_name_one, "");
            }
            helper.setText(R.id.tv_score_left,String.valueOf(homeBean.getValue()));
        }else{
            ImageView ivAvatar = helper.getView(R.id.iv_avatar_one);
            ivAvatar.setImageDrawable(null);
            helper.setText(R.id.tv_number_one, "");
            helper.setText(R.id.tv_name_one, "");
            helper.setText(R.id.tv_score_left, "");
        }

        if(awayBean != null){
            ImageView ivAvatar = helper.getView(R.id.iv_avatar_two);
            GlideUtil.loadPlayerImageDefault(mContext,awayBean.getLogo(),ivAvatar);
            helper.setText(R.id.tv_number_two,String.valueOf(awayBean.getShirt_number()));
            if(!TextUtils.isEmpty(awayBean.getName())){
                helper.setText(R.id.tv_name_two, awayBean.getName());
            }else{
                helper.setText(R.id.tv_name_two, "");
            }
            helper.setText(R.id.tv_score_right,String.valueOf(awayBean.getValue()));
        }else{
            ImageView ivAvatar = helper.getView(R.id.iv_avatar_two);
            ivAvatar.setImageDrawable(null);
            helper.setText(R.id.tv_number_two, "");
            helper.setText(R.id.tv_name_two, "");
            helper.setText(R.id.tv_score_right, "");
        }


        View viewLeft = helper.getView(R.id.view_left);
        View viewRight = helper.getView(R.id.view_right);

        ConstraintLayout.LayoutParams layoutParamsLeft = (ConstraintLayout.LayoutParams) viewLeft.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParamsRight = (ConstraintLayout.LayoutParams) viewRight.getLayoutParams();
        // Both bars are zeroed when either player is missing, since the ratio needs both values.
        if(homeBean == null || awayBean == null){
            layoutParamsLeft.height = 0;
            layoutParamsRight.height = 0;
        }else{
            // Ties take this branch, so equal positive values give both bars full height, while
            // two zeros give the left bar full height and the right bar none. The home value is
            // only used as a divisor when away is above zero, which makes home above zero as well.
            if(homeBean.getValue() >= awayBean.getValue()){
                layoutParamsLeft.height = DpUtil.dp2px(38);
                if(awayBean.getValue() > 0){
                    // Example: home 20 and away 15 give 15/20 = 0.75. If dp2px(38) returns 114,
                    // the right bar is 85 px, since intValue drops the fraction of 85.5.
                    layoutParamsRight.height = new BigDecimal(awayBean.getValue()).divide(new BigDecimal(homeBean.getValue()),2,BigDecimal.ROUND_HALF_UP)
                            .multiply(new BigDecimal(DpUtil.dp2px(38))).intValue();
                }else{
                    layoutParamsRight.height = 0;
                }


            }else{
                // Mirror case: away is strictly higher, so its bar is full height and the home bar
                // is scaled by home divided by away.
                layoutParamsRight.height = DpUtil.dp2px(38);
                if(homeBean.getValue() > 0){
                    layoutParamsLeft.height = new BigDecimal(homeBean.getValue()).divide(new BigDecimal(awayBean.getValue()),2,BigDecimal.ROUND_HALF_UP)
                            .multiply(new BigDecimal(DpUtil.dp2px(38))).intValue();
                }else{
                    layoutParamsLeft.height = 0;
                }


            }
        }

        // The layout params were changed in place rather than reassigned, so requestLayout is what
        // makes the new heights take effect.
        viewLeft.requestLayout();
        viewRight.requestLayout();



    }
}
