/*
 * Binds one basketball lineup entry per row. It loads the player's image from the item's logo,
 * shows the shirt number in a badge and shows the player's name. The badge's fill and text colors
 * depend on whether this list belongs to the home side.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.BasketballLineupBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class BasketballMatchLineupInnerAdapter extends BaseQuickAdapter<BasketballLineupBean, BaseViewHolder> {

    /**
     * Fixed at construction and applied to every row, so one adapter instance serves a single
     * team's list.
     */
    private boolean isHome;
    
    public BasketballMatchLineupInnerAdapter(int layoutResId, @Nullable List<BasketballLineupBean> data, boolean isHome) {
        super(layoutResId, data);
        this.isHome = isHome;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballLineupBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadPlayerImageDefault(mContext,item.getLogo(),ivAvatar);


        SuperTextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setText(String.valueOf(item.getShirt_number()));
        // Both branches set the fill and the text color, so a recycled row never keeps the other
        // side's styling.
        if(isHome){
            tvNumber.setSolid(mContext.getResources().getColor(R.color.c_333333));
            tvNumber.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            tvNumber.setSolid(mContext.getResources().getColor(R.color.white));
            tvNumber.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        }

        if(!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_name, item.getName());
        }else{
            helper.setText(R.id.tv_name, "");
        }

    }
}
