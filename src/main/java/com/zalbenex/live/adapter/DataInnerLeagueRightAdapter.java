/*
 * Renders each league category as a titled section holding a four-column grid of its competitions.
 * Each bind builds a fresh DataInnerLeagueRightInnerAdapter for the section. A tap on a grid item
 * opens the football or basketball league screen with that competition's source id, chosen by the
 * mType given at construction.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballLeagueActivity;
import com.zalbenex.live.activity.FootballLeagueActivity;
import com.zalbenex.live.model.DataLeagueBean;
import com.zalbenex.live.model.LeagueBean;

import java.util.ArrayList;
import java.util.List;

public class DataInnerLeagueRightAdapter extends BaseQuickAdapter<DataLeagueBean, BaseViewHolder> {

    /**
     * 0 selects the football screen; any other value selects the basketball screen.
     */
    private int mType;

    public DataInnerLeagueRightAdapter(int layoutResId, List<DataLeagueBean> data,int mType) {
        super(layoutResId, data);
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataLeagueBean bean) {
        RecyclerView rvInner = helper.getView(R.id.rv_inner);
        List<LeagueBean> list = bean.getCompetition();
        // A null competition list becomes an empty one, so the inner grid shows no items instead
        // of receiving null.
        if (list == null) {
            list = new ArrayList<>();
        }
        DataInnerLeagueRightInnerAdapter innerAdapter = new DataInnerLeagueRightInnerAdapter(R.layout.item_data_inner_league_right_inner, list);
        innerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mType==0){
                    FootballLeagueActivity.forward(mContext,innerAdapter.getItem(position).getSourceid());
                }else {
                    BasketballLeagueActivity.forward(mContext,innerAdapter.getItem(position).getSourceid());
                }
            }
        });
        // The layout manager and adapter are replaced on every bind, so a recycled row never keeps
        // the previous section's grid.
        rvInner.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvInner.setAdapter(innerAdapter);

        if (!TextUtils.isEmpty(bean.getName_zh())) {
            helper.setText(R.id.tv_title, bean.getName_zh());
        } else {
            helper.setText(R.id.tv_title, "");
        }

        // The count comes from competition_count rather than the list size, so it can differ from
        // the number of logos shown.
        helper.setText(R.id.tv_count, String.format(mContext.getString(R.string.data_league_count), bean.getCompetition_count()));


    }
}
