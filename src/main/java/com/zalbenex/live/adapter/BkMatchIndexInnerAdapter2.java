/*
 * Binds one row of a per-company table holding early and scilicet values for host and guest. Each
 * scilicet cell is colored by comparing it with its early counterpart, so the color shows the
 * direction of change. Rows alternate between a white and a c_FAFAFA background by position.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BasketballIndexOneBean;

import java.util.List;

public class BkMatchIndexInnerAdapter2 extends BaseQuickAdapter<BasketballIndexOneBean, BaseViewHolder> {


    public BkMatchIndexInnerAdapter2(int layoutResId, @Nullable List<BasketballIndexOneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballIndexOneBean item) {

        // Even positions are white and odd ones are c_FAFAFA, the reverse of the pattern in
        // BkAnalysisDiffAdapter.
        if(helper.getLayoutPosition() % 2 == 0){
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        }else{
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }

        if(!TextUtils.isEmpty(item.getCompany_name())){
            helper.setText(R.id.tv_company, item.getCompany_name());
        }else{
            helper.setText(R.id.tv_company, "");
        }

        if(!TextUtils.isEmpty(item.getEarly_host())){
            helper.setText(R.id.tv_one, item.getEarly_host());
        }else{
            helper.setText(R.id.tv_one, "");
        }

        if(!TextUtils.isEmpty(item.getEarly_guest())){
            helper.setText(R.id.tv_three, item.getEarly_guest());
        }else{
            helper.setText(R.id.tv_three, "");
        }

        if(!TextUtils.isEmpty(item.getScilicet_host())){
            helper.setText(R.id.tv_four, item.getScilicet_host());
        }else{
            helper.setText(R.id.tv_four, "");
        }

        // The comparison needs both strings, and each must parse with Double.valueOf or it throws
        // NumberFormatException. Example: early 1.90 to scilicet 1.85 gives c_51CD6D, and 1.90 to
        // 1.95 gives c_E9736A. Equal values give c_333333.
        if(!TextUtils.isEmpty(item.getEarly_host()) && !TextUtils.isEmpty(item.getScilicet_host())){
            if(Double.valueOf(item.getEarly_host()) > Double.valueOf(item.getScilicet_host())){
                helper.setTextColor(R.id.tv_four,mContext.getResources().getColor(R.color.c_51CD6D));
            }else if(Double.valueOf(item.getEarly_host())  < Double.valueOf(item.getScilicet_host())){
                helper.setTextColor(R.id.tv_four,mContext.getResources().getColor(R.color.c_E9736A));
            }else{
                helper.setTextColor(R.id.tv_four,mContext.getResources().getColor(R.color.c_333333));
            }
        }else{
            // The neutral color is set even when a value is missing, so a recycled row does not
            // keep an earlier row's color.
            helper.setTextColor(R.id.tv_four,mContext.getResources().getColor(R.color.c_333333));
        }

        if(!TextUtils.isEmpty(item.getScilicet_guest())){
            helper.setText(R.id.tv_six, item.getScilicet_guest());
        }else{
            helper.setText(R.id.tv_six, "");
        }

        // Applies the same rule to the guest values, coloring tv_six.
        if(!TextUtils.isEmpty(item.getEarly_guest())  && !TextUtils.isEmpty(item.getScilicet_guest())){
            if(Double.valueOf(item.getEarly_guest()) > Double.valueOf(item.getScilicet_guest())){
                helper.setTextColor(R.id.tv_six,mContext.getResources().getColor(R.color.c_51CD6D));
            }else if(Double.valueOf(item.getEarly_guest())  < Double.valueOf(item.getScilicet_guest())){
                helper.setTextColor(R.id.tv_six,mContext.getResources().getColor(R.color.c_E9736A));
            }else{
                helper.setTextColor(R.id.tv_six,mContext.getResources().getColor(R.color.c_333333));
            }
        }else{
            helper.setTextColor(R.id.tv_six,mContext.getResources().getColor(R.color.c_333333));
        }




    }
}
