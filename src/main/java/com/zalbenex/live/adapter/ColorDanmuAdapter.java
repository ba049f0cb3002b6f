/*
 * Binds one color choice for messages: a swatch tinted with the item's color, its name and a
 * selection indicator. A lock icon is shown for colors whose order is above the level given at
 * construction.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ColorMsgBean;

import java.util.List;

public class ColorDanmuAdapter extends BaseQuickAdapter<ColorMsgBean, BaseViewHolder> {

    private int mColorOrder;

    public ColorDanmuAdapter(int layoutResId, @Nullable List<ColorMsgBean> data,int colorOrder) {
        super(layoutResId, data);
        this.mColorOrder = colorOrder;
    }


    @Override
    protected void convert(BaseViewHolder helper, ColorMsgBean item) {

        ImageView ivColor = helper.getView(R.id.iv_color);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivIndicator = helper.getView(R.id.iv_indicator);
        if(!TextUtils.isEmpty(item.getColor())){
            // Color.parseColor throws IllegalArgumentException if the string is not a valid color.
            // An empty value falls back to a fixed default.
            ivColor.setColorFilter(Color.parseColor(item.getColor()));
        }else{
            ivColor.setColorFilter(Color.parseColor("#1A8FFA"));
        }

        if(!TextUtils.isEmpty(item.getName())){
            tvName.setText(item.getName());
        }else{
            tvName.setText("");
        }

        ivIndicator.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);

        // Example: with a colorOrder of 2, an item of order 3 shows the lock, while order 2 or
        // lower hides it.
        helper.getView(R.id.iv_lock).setVisibility(item.getOrder() > mColorOrder ? View.VISIBLE : View.INVISIBLE);



    }


}
