/*
 * Binds wallet balance records to rows with title, time, a signed amount and a settlement state.
 * The sign comes from type2, and the state label from balance_type together with status.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BalanceBean;

import java.util.List;

/**
 * 个人中心 我的钱包
 */
public class MyWalletAdapter extends BaseQuickAdapter<BalanceBean, BaseViewHolder> {

    public MyWalletAdapter(int layoutResId, List<BalanceBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceBean item) {
        if (!TextUtils.isEmpty(item.getType())) {
            helper.setText(R.id.tv_title, item.getType());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        if (!TextUtils.isEmpty(item.getAddtime())) {
            helper.setText(R.id.tv_time, item.getAddtime());
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // type2 of 1 marks income and gets a "+" prefix; any other value gets "-". For example,
        // change "12.50" with type2 2 shows "-12.50".
        if (item.getType2() == 1) {
            if (!TextUtils.isEmpty(item.getChange())) {
                helper.setText(R.id.tv_amount, "+" + item.getChange());
            } else {
                helper.setText(R.id.tv_amount, "");
            }
        } else {
            if (!TextUtils.isEmpty(item.getChange())) {
                helper.setText(R.id.tv_amount, "-" + item.getChange());
            } else {
                helper.setText(R.id.tv_amount, "");
            }
        }
        // Only balance_type 1 has pending or refund states; every other balance type always shows
        // success.
        if (item.getBalance_type() == 1) {
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_state, mContext.getString(R.string.wait_settled));
            } else if (item.getStatus() == 2) {
                // With status 2, a change of exactly "0.00" means the whole order was refunded.
                // Any other text, such as "0.0" or "5.00", counts as a partial refund.
                if ("0.00".equals(item.getChange())) {//整单退款
                    helper.setText(R.id.tv_state, mContext.getString(R.string.trade_fail));
                } else {
                    helper.setText(R.id.tv_state, mContext.getString(R.string.part_refund));//部分退款
                }
            } else {
                helper.setText(R.id.tv_state, mContext.getString(R.string.trade_success));
            }
        } else {
            helper.setText(R.id.tv_state, mContext.getString(R.string.trade_success));
        }
    }
}
