/*
 * Fills one row per BasketballIndexOneBean, showing the company name, three early values and three
 * scilicet values. The row is striped by layout position. Each scilicet value is colored by
 * comparing it, parsed as a double, with the early value in the same column: host, early and
 * guest. Any value that is present must parse as a number, since Double.valueOf throws
 * NumberFormatException on other text.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BasketballIndexOneBean;

import java.util.List;

public class FbMatchIndexInnerAdapter extends BaseQuickAdapter<BasketballIndexOneBean, BaseViewHolder> {

    public FbMatchIndexInnerAdapter(int layoutResId, List<BasketballIndexOneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballIndexOneBean item) {
        // Even positions are white and odd ones c_FAFAFA. Both branches are needed because view
        // holders are reused.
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

        // The early values go into tv_one to tv_three unchanged, and empty values show as blank.
        if (!TextUtils.isEmpty(item.getEarly_host())) {
            helper.setText(R.id.tv_one, item.getEarly_host());
        } else {
            helper.setText(R.id.tv_one, "");
        }
        if (!TextUtils.isEmpty(item.getEarly_early())) {
            helper.setText(R.id.tv_two, item.getEarly_early());
        } else {
            helper.setText(R.id.tv_two, "");
        }
        if (!TextUtils.isEmpty(item.getEarly_guest())) {
            helper.setText(R.id.tv_three, item.getEarly_guest());
        } else {
            helper.setText(R.id.tv_three, "");
        }

        if (!TextUtils.isEmpty(item.getScilicet_host())) {
            helper.setText(R.id.tv_four, item.getScilicet_host());
        } else {
            helper.setText(R.id.tv_four, "");
        }
        // tv_four turns c_51CD6D when early_host is greater than scilicet_host, c_E9736A when it
        // is smaller, and c_333333 when they are equal or either is empty. For example, "0.95"
        // against "0.88" gives c_51CD6D. Every path sets a color so a recycled view never keeps an
        // old one.
        if (!TextUtils.isEmpty(item.getEarly_host()) && !TextUtils.isEmpty(item.getScilicet_host())) {
            if (Double.valueOf(item.getEarly_host()) > Double.valueOf(item.getScilicet_host())) {
                helper.setTextColor(R.id.tv_four, mContext.getResources().getColor(R.color.c_51CD6D));
            } else if (Double.valueOf(item.getEarly_host()) < Double.valueOf(item.getScilicet_host())) {
                helper.setTextColor(R.id.tv_four, mContext.getResources().getColor(R.color.c_E9736A));
            } else {
                helper.setTextColor(R.id.tv_four, mContext.getResources().getColor(R.color.c_333333));
            }
        } else {
            helper.setTextColor(R.id.tv_four, mContext.getResources().getColor(R.color.c_333333));
        }

        if (!TextUtils.isEmpty(item.getScilicet_early())) {
            helper.setText(R.id.tv_five, item.getScilicet_early());
        } else {
            helper.setText(R.id.tv_five, "");
        }
        // Same rule for tv_five, comparing early_early with scilicet_early. For example, "2.5"
        // against "2.75" gives c_E9736A.
        if (!TextUtils.isEmpty(item.getEarly_early()) && !TextUtils.isEmpty(item.getScilicet_early())) {
            if (Double.valueOf(item.getEarly_early()) > Double.valueOf(item.getScilicet_early())) {
                helper.setTextColor(R.id.tv_five, mContext.getResources().getColor(R.color.c_51CD6D));
            } else if (Double.valueOf(item.getEarly_early()) < Double.valueOf(item.getScilicet_early())) {
                helper.setTextColor(R.id.tv_five, mContext.getResources().getColor(R.color.c_E9736A));
            } else {
                helper.setTextColor(R.id.tv_five, mContext.getResources().getColor(R.color.c_333333));
            }
        } else {
            helper.setTextColor(R.id.tv_five, mContext.getResources().getColor(R.color.c_333333));
        }

        if (!TextUtils.isEmpty(item.getScilicet_guest())) {
            helper.setText(R.id.tv_six, item.getScilicet_guest());
        } else {
            helper.setText(R.id.tv_six, "");
        }
        // Same rule for tv_six, comparing early_guest with scilicet_guest. Equal numbers such as
        // "1.0" and "1" both parse to 1.0, which gives c_333333.
        if (!TextUtils.isEmpty(item.getEarly_guest()) && !TextUtils.isEmpty(item.getScilicet_guest())) {
            if (Double.valueOf(item.getEarly_guest()) > Double.valueOf(item.getScilicet_guest())) {
                helper.setTextColor(R.id.tv_six, mContext.getResources().getColor(R.color.c_51CD6D));
            } else if (Double.valueOf(item.getEarly_guest()) < Double.valueOf(item.getScilicet_guest())) {
                helper.setTextColor(R.id.tv_six, mContext.getResources().getColor(R.color.c_E9736A));
            } else {
                helper.setTextColor(R.id.tv_six, mContext.getResources().getColor(R.color.c_333333));
            }
        } else {
            helper.setTextColor(R.id.tv_six, mContext.getResources().getColor(R.color.c_333333));
        }

    }
}
