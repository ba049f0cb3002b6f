/*
 * Renders exchange history rows with a cover image, item name, coin amount and creation time, each
 * taken directly from ExchangeRecordBean.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExchangeRecordBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder> {

    public ExchangeRecordAdapter(int layoutResId, List<ExchangeRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordBean bean) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        GlideUtil.loadImageDefault(mContext, bean.getImg(), ivCover);

        if (!TextUtils.isEmpty(bean.getName())) {
            helper.setText(R.id.tv_name, bean.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // String.valueOf turns the amount into text, so an amount of 150 shows "150".
        helper.setText(R.id.tv_coin, String.valueOf(bean.getMoney()));

        // The time string is shown exactly as received, with no parsing or formatting; an empty or
        // null value becomes "".
        if (!TextUtils.isEmpty(bean.getCreate_time())) {
            helper.setText(R.id.tv_date, bean.getCreate_time());
        } else {
            helper.setText(R.id.tv_date, "");
        }
    }
}
