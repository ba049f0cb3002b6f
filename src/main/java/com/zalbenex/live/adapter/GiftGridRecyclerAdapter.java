/*
 * Draws each gift cell in a selection grid with a selection frame, the gift icon, its name and its
 * cost. The frame follows the item's own select flag, so code that changes the selected gift must
 * update that flag on the beans and refresh the adapter.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.GiftBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class GiftGridRecyclerAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    public GiftGridRecyclerAdapter(int layoutResId, List<GiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        ImageView ivRect = helper.getView(R.id.iv_rect);
        ImageView ivGift = helper.getView(R.id.iv_gift);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCost = helper.getView(R.id.tv_cost);

        // INVISIBLE rather than GONE keeps the frame's space, so a cell has the same size whether
        // selected or not.
        if (item.isSelect()) {
            ivRect.setVisibility(View.VISIBLE);
        } else {
            ivRect.setVisibility(View.INVISIBLE);
        }

        GlideUtil.loadImageDefault(mContext, item.getGifticon(), ivGift);

        if (!TextUtils.isEmpty(item.getGiftname())) {
            tvName.setText(item.getGiftname());
        } else {
            tvName.setText("");
        }

        // Type 1 appends the diamond2 string to the cost and any other type the diamond string;
        // for example needcoin 100 with type 1 shows 100 followed by the diamond2 text.
        if (item.getType() == 1) {
            tvCost.setText(item.getNeedcoin() + mContext.getString(R.string.diamond2));
        } else {
            tvCost.setText(item.getNeedcoin() + mContext.getString(R.string.diamond));
        }
    }
}
