package com.zalbenex.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LiveMatchBean;

import java.util.List;

/**
 * A card of the hot page's match row: league and state, teams, score or start time, live rooms,
 * and the reserve button of a match not started. The picked card is tinted.
 */
public class LiveMatchAdapter extends BaseQuickAdapter<LiveMatchBean, BaseViewHolder> {

    /** The id of the picked match, or 0. */
    public int mSelectedId;

    public LiveMatchAdapter(int layoutResId, List<LiveMatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMatchBean item) {
        helper.itemView.setBackgroundResource(item.getId() == mSelectedId ? R.color.c_33E9736A : R.color.c_f5f5f5);
        helper.setText(R.id.tv_league, item.getCompetition_name() + "  " + item.getStatus_str());
        helper.setText(R.id.tv_home, item.getHome_team_name());
        helper.setText(R.id.tv_away, item.getAway_team_name());
        helper.setText(R.id.tv_score, item.getScore());
        helper.setText(R.id.tv_live_num, mContext.getString(R.string.live_room_num, item.getLive_num()));
        TextView reserve = helper.getView(R.id.tv_reserve);
        reserve.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        reserve.setText(item.getIs_reserve() == 1 ? R.string.reserved : R.string.reserve);
        helper.addOnClickListener(R.id.tv_reserve);
    }
}
