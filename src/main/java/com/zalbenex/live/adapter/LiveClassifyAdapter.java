/*
 * Binds each room of a live category: anchor avatar, title, nickname and match text, then a state
 * line that depends on is_live. A live room (is_live 1) shows its heat and hides the reserve
 * button; any other room shows its time string and the button, which reads reserved or reserve by
 * is_reserve and sends its taps to the item child click listener.
 */
package com.zalbenex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LiveClassifyBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * A row of a live category: the anchor, the room's title and match, and either its heat (live now)
 * or the start time and reserve button (coming).
 */
public class LiveClassifyAdapter extends BaseQuickAdapter<LiveClassifyBean, BaseViewHolder> {

    public LiveClassifyAdapter(int layoutResId, List<LiveClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveClassifyBean item) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), avatar);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getUser_nickname());
        helper.setText(R.id.tv_match, item.getMatch_str());
        boolean live = item.getIs_live() == 1;
        // live_heat is a format resource that gets the heat value.
        helper.setText(R.id.tv_state, live ? mContext.getString(R.string.live_heat, item.getHeat()) : item.getTime_str());
        TextView reserve = helper.getView(R.id.tv_reserve);
        reserve.setVisibility(live ? View.GONE : View.VISIBLE);
        // The label is set even while the button is hidden.
        reserve.setText(item.getIs_reserve() == 1 ? R.string.reserved : R.string.reserve);
        helper.addOnClickListener(R.id.tv_reserve);
    }
}
