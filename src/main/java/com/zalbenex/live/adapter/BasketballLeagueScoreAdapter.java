/*
 * Renders grouped standings. Each outer row shows a group title and hosts its own vertical
 * RecyclerView, filled by a BasketballLeagueScoreInnerAdapter that receives the group's child
 * list. A new inner adapter and layout manager are created on every bind, so a recycled outer row
 * never keeps a previous group's rows.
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
import com.zalbenex.live.model.LeagueScoreBean;

import java.util.ArrayList;
import java.util.List;

public class BasketballLeagueScoreAdapter extends BaseQuickAdapter<LeagueScoreBean, BaseViewHolder> {

    public BasketballLeagueScoreAdapter(int layoutResId, @Nullable List<LeagueScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueScoreBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_title, item.getName());
        } else {
            helper.setText(R.id.tv_title, "");
        }

        RecyclerView rvInner = helper.getView(R.id.rv_inner);
        List<LeagueScoreBean> list = item.getList();
        List<LeagueScoreBean> data = null;
        // A null child list is replaced by an empty list, so the inner adapter always gets a list
        // and simply shows no rows.
        if (list == null) {
            data = new ArrayList<>();
        } else {
            data = list;
        }
        // The inner adapter's row layout is fixed to item_basketball_league_score_inner, and the
        // list is passed straight through, so the bean's own child list backs the inner rows.
        BasketballLeagueScoreInnerAdapter basketballLeagueScoreInnerAdapter = new BasketballLeagueScoreInnerAdapter(R.layout.item_basketball_league_score_inner, data);
        basketballLeagueScoreInnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvInner.setLayoutManager(new LinearLayoutManager(mContext));
        rvInner.setAdapter(basketballLeagueScoreInnerAdapter);
    }
}
