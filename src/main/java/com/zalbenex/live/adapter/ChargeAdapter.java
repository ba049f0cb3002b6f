/*
 * Binds one purchasable coin option. It shows the name, the price with a currency prefix and a
 * selected state taken from the item. An angled bonus label appears only when the item has a
 * positive give rate, and a description line appears only when one is present.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.LeanTextView;
import com.zalbenex.live.model.CoinBean;

import java.util.List;

public class ChargeAdapter extends BaseQuickAdapter<CoinBean, BaseViewHolder> {
    /**
     * 价格列表适配器
     */

    public ChargeAdapter(int layoutResId, @Nullable List<CoinBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CoinBean item) {

        if(!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_name,item.getName());
        }else{
            helper.setText(R.id.tv_name,"");
        }

        if(!TextUtils.isEmpty(item.getMoney())){
            helper.setText(R.id.tv_cost,"¥ "+ item.getMoney());
        }else{
            helper.setText(R.id.tv_cost,"");
        }

        LinearLayout linearLayout = helper.getView(R.id.ll_coin);
        // Selection comes only from item.isSelect(), so changing the chosen option means updating
        // the items and rebinding.
        linearLayout.setSelected(item.isSelect());

        LeanTextView leanTextView =  helper.getView(R.id.leanTextView);

        // Example: a give_rate of 2 shows the label image and the tilted text "2倍" at -40 degrees.
        // Zero or less hides the image and makes the text invisible while keeping its space.
        if(item.getGive_rate() > 0){
            helper.getView(R.id.iv_label).setVisibility(View.VISIBLE);
            leanTextView.setVisibility(View.VISIBLE);
            leanTextView.setText(String.valueOf(item.getGive_rate()+"倍"));
            leanTextView.setDegrees(-40);
        }else{
            helper.getView(R.id.iv_label).setVisibility(View.GONE);
            leanTextView.setVisibility(View.INVISIBLE);
        }

        // When give_str is empty, the description row is removed from the layout entirely, not
        // just hidden.
        if(!TextUtils.isEmpty(item.getGive_str())){
            helper.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_desc,item.getGive_str());
        }else{
            helper.getView(R.id.tv_desc).setVisibility(View.GONE);
            helper.setText(R.id.tv_desc,"");
        }

    }


}
