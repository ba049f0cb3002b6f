/*
 * Binds one standings group: its name goes in tv_title and its rows go in a nested RecyclerView
 * driven by a FootballLeagueScoreInnerAdapter. Each bind builds a new inner adapter and
 * LinearLayoutManager from the item's list, so rebinding a recycled row replaces the inner list it
 * showed before. Tapping an inner row opens ClubDetailActivity with 0 and that row's sourceid.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ClubDetailActivity;
import com.zalbenex.live.model.LeagueScoreBean;

import java.util.ArrayList;
import java.util.List;

public class FootballLeagueScoreAdapter extends BaseQuickAdapter<LeagueScoreBean, BaseViewHolder> {

    public FootballLeagueScoreAdapter(int layoutResId, @Nullable List<LeagueScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueScoreBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_title, item.getName());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_inner);
        List<LeagueScoreBean> list = item.getList();
        // A null list becomes an empty one, so the inner adapter is still set and the nested list
        // shows no rows instead of stale ones.
        if (list == null) {
            list = new ArrayList<>();
        }
        FootballLeagueScoreInnerAdapter innerAdapter = new FootballLeagueScoreInnerAdapter(R.layout.item_football_league_score_inner, list);
        innerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the inner adapter, so getItem resolves the tapped row within
                // this group's list, not within the outer list.
                ClubDetailActivity.forward(mContext,0, innerAdapter.getItem(position).getSourceid());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(innerAdapter);
    }
}
