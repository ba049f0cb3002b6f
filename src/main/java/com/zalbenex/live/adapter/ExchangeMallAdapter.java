/*
 * Renders exchangeable goods as cards with a cover image, a title, a coin price and an exchange
 * button whose taps go to the adapter's child-click listener.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.GoodsBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class ExchangeMallAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ExchangeMallAdapter(int layoutResId, List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean bean) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        GlideUtil.loadImageDefault(mContext, bean.getImg(), ivCover);

        // An empty or null title writes "", so a recycled card drops the previous title.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            helper.setText(R.id.tv_name, bean.getTitle());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // The money value is passed straight to setText, without the empty check used for the
        // title.
        helper.setText(R.id.tv_coin, bean.getMoney());

        helper.addOnClickListener(R.id.tv_exchange);
    }
}
