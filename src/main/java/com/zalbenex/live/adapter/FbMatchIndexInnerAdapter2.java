/*
 * Fills one row per BasketballIndexOneBean with the same view ids as the other index row adapter.
 * It stripes the row, sets the company name and six values, and colors tv_four to tv_six by
 * comparing each scilicet value with the early value in its column.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BasketballIndexOneBean;

import java.util.List;

/**
 * Same row as FbMatchIndexInnerAdapter, but values are set without empty checks and every pair with
 * both values present is compared.
 */
public class FbMatchIndexInnerAdapter2 extends BaseQuickAdapter<BasketballIndexOneBean, BaseViewHolder> {

    public FbMatchIndexInnerAdapter2(int layoutResId, List<BasketballIndexOneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballIndexOneBean item) {
        // Even positions are white and odd ones c_FAFAFA. Both branches are set because holders
        // are reused.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }


        if (!TextUtils.isEmpty(item.getCompany_name())) {
            helper.setText(R.id.tv_company, item.getCompany_name());
        } else {
            helper.setText(R.id.tv_company, "");
        }

        // Present values must be numeric strings, because each pair with both values present is
        // parsed with Double.valueOf below.
        helper.setText(R.id.tv_one, item.getEarly_host());
        helper.setText(R.id.tv_two, item.getEarly_early());
        helper.setText(R.id.tv_three, item.getEarly_guest());

        helper.setText(R.id.tv_four, item.getScilicet_host());
        // The emptiness checks come first, and && stops at the first false one, so Double.valueOf
        // only sees non-empty strings. Greater gives c_51CD6D, smaller gives c_E9736A, and equal
        // or missing falls through both tests to c_333333. For example, "2.5" against "2.75" fails
        // the first test, passes the second, and gives c_E9736A.
        if (!TextUtils.isEmpty(item.getEarly_host()) && !TextUtils.isEmpty(item.getScilicet_host()) && Double.valueOf(item.getEarly_host()) > Double.valueOf(item.getScilicet_host())) {
            helper.setTextColor(R.id.tv_four, mContext.getResources().getColor(R.color.c_51CD6D));
        } else if (!TextUtils.isEmpty(item.getEarly_host()) && !TextUtils.isEmpty(item.getScilicet_host()) && Double.valueOf(item.getEarly_host()) < Double.valueOf(item.getScilicet_host())) {
            helper.setTextColor(R.id.tv_four, mContext.getResources().getColor(R.color.c_E9736A));
        } else {
            helper.setTextColor(R.id.tv_four, mContext.getResources().getColor(R.color.c_333333));
        }

        helper.setText(R.id.tv_five, item.getScilicet_early());
        // Same comparison for tv_five, using early_early against scilicet_early.
        if (!TextUtils.isEmpty(item.getEarly_early()) && !TextUtils.isEmpty(item.getScilicet_early()) && Double.valueOf(item.getEarly_early()) > Double.valueOf(item.getScilicet_early())) {
            helper.setTextColor(R.id.tv_five, mContext.getResources().getColor(R.color.c_51CD6D));
        } else if (!TextUtils.isEmpty(item.getEarly_early()) && !TextUtils.isEmpty(item.getScilicet_early()) && Double.valueOf(item.getEarly_early()) < Double.valueOf(item.getScilicet_early())) {
            helper.setTextColor(R.id.tv_five, mContext.getResources().getColor(R.color.c_E9736A));
        } else {
            helper.setTextColor(R.id.tv_five, mContext.getResources().getColor(R.color.c_333333));
        }

        helper.setText(R.id.tv_six, item.getScilicet_guest());
        // Same comparison for tv_six, using early_guest against scilicet_guest. For example, "1.1"
        // against "1.1" fails both tests and stays c_333333.
        if (!TextUtils.isEmpty(item.getEarly_guest()) && !TextUtils.isEmpty(item.getScilicet_guest()) && Double.valueOf(item.getEarly_guest()) > Double.valueOf(item.getScilicet_guest())) {
            helper.setTextColor(R.id.tv_six, mContext.getResources().getColor(R.color.c_51CD6D));
        } else if (!TextUtils.isEmpty(item.getEarly_guest()) && !TextUtils.isEmpty(item.getScilicet_guest()) && Double.valueOf(item.getEarly_guest()) < Double.valueOf(item.getScilicet_guest())) {
            helper.setTextColor(R.id.tv_six, mContext.getResources().getColor(R.color.c_E9736A));
        } else {
            helper.setTextColor(R.id.tv_six, mContext.getResources().getColor(R.color.c_333333));
        }
    }
}
