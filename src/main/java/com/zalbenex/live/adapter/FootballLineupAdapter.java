/*
 * Binds one lineup group: a position label from the item's position code, and a nested
 * RecyclerView that lists the group's members through a FootballLineupInnerAdapter. Each bind
 * builds a new inner adapter and LinearLayoutManager from the item's list, so a recycled row drops
 * its old inner list. Tapping an inner row opens PlayerDetailActivity with 0 and the tapped
 * member's sourceid.
 */
package com.zalbenex.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.PlayerDetailActivity;
import com.zalbenex.live.model.ClubLineupBean;

import java.util.ArrayList;
import java.util.List;

public class FootballLineupAdapter extends BaseQuickAdapter<ClubLineupBean, BaseViewHolder> {

    public FootballLineupAdapter(int layoutResId, @Nullable List<ClubLineupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubLineupBean item) {
        TextView tv_position = helper.getView(R.id.tv_position);
        // Codes are compared case-sensitively. "manager" is the coach; any unmatched code shows
        // the goalkeeper label.
        if ("manager".equals(item.getPosition())) {
            tv_position.setText(mContext.getString(R.string.coach));
        } else if ("F".equals(item.getPosition())) {
            tv_position.setText(mContext.getString(R.string.position_forward));
        } else if ("M".equals(item.getPosition())) {
            tv_position.setText(mContext.getString(R.string.position_midfield));
        } else if ("D".equals(item.getPosition())) {
            tv_position.setText(mContext.getString(R.string.position_guard));
        } else {
            tv_position.setText(mContext.getString(R.string.position_goalkeeper));
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_inner);
        List<ClubLineupBean> list = item.getList();
        // A null list becomes empty, so the nested list is cleared instead of still showing a
        // previous group.
        if (list == null) {
            list = new ArrayList<>();
        }
        FootballLineupInnerAdapter innerAdapter = new FootballLineupInnerAdapter(R.layout.item_football_lineup_inner, list);
        innerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped member is read from the inner adapter, whose positions index this
                // group's list and not the outer one.
                PlayerDetailActivity.forward(mContext, 0, innerAdapter.getItem(position).getSourceid());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(innerAdapter);

    }
}
