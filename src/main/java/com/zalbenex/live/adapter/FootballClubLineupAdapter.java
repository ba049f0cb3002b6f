/*
 * Binds one section per ClubLineupBean. Each section has a heading chosen from the bean's position
 * code and a four-column grid of the bean's child ClubLineupBean players, drawn by
 * FootballClubLineupInnerAdapter. Tapping a player opens PlayerDetailActivity with that player's
 * source id. Each bind builds a fresh inner adapter and click listener.
 */
package com.zalbenex.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.model.ClubLineupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队详情-球员阵容
 */
public class FootballClubLineupAdapter extends BaseQuickAdapter<ClubLineupBean, BaseViewHolder> {
    public FootballClubLineupAdapter(int layoutResId, List<ClubLineupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubLineupBean item) {

        TextView tvPosition = helper.getView(R.id.tv_position);
        // "manager" is the coach; "F", "M" and "D" map to forward, midfield and guard. Null and any
        // other code show the position_goalkeeper string.
        if ("manager".equals(item.getPosition())) {
            tvPosition.setText(mContext.getString(R.string.coach));
        } else if ("F".equals(item.getPosition())) {
            tvPosition.setText(mContext.getString(R.string.position_forward));
        } else if ("M".equals(item.getPosition())) {
            tvPosition.setText(mContext.getString(R.string.position_midfield));
        } else if ("D".equals(item.getPosition())) {
            tvPosition.setText(mContext.getString(R.string.position_guard));
        } else {
            tvPosition.setText(mContext.getString(R.string.position_goalkeeper));
        }
        RecyclerView rvInner = helper.getView(R.id.rv_inner);
        List<ClubLineupBean> data = item.getList();
        // A null child list becomes an empty one, so the grid shows no players.
        if (data == null) {
            data = new ArrayList<>();
        }
        FootballClubLineupInnerAdapter adapter = new FootballClubLineupInnerAdapter(R.layout.item_football_club_lineup_inner, data);
        // The listener's adapter parameter is the inner adapter that was clicked, so getItem
        // returns the tapped player. The cast holds because that adapter is typed to
        // ClubLineupBean.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mContext is the outer adapter's context, and it starts the activity.
                PlayerDetailActivity.forward(mContext, 0, ((ClubLineupBean) adapter.getItem(position)).getSourceid());
            }
        });
        // The grid has four columns, so a section of ten players lays out in three grid rows of 4,
        // 4 and 2.
        rvInner.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvInner.setAdapter(adapter);
    }
}
