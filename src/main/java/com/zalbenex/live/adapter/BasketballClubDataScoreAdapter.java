/*
 * Binds one block per team: logo, short name and a nested list of ClubDataBean rows drawn by
 * BasketballClubDataScoreInnerAdapter. The outer row only decides whether its divider shows; all
 * table rows come from the item's own list.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubDataBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class BasketballClubDataScoreAdapter extends BaseQuickAdapter<ClubDataBean, BaseViewHolder> {
    public BasketballClubDataScoreAdapter(int layoutResId, List<ClubDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataBean item) {
        // The divider is hidden on the last row only. With 3 items, position 2 equals
        // getItemCount() - 1 and loses its line, while positions 0 and 1 keep it.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        ImageView iv_logo=helper.getView(R.id.iv_logo);
        GlideUtil.loadTeamImageDefault(mContext, item.getLogo(), iv_logo);

        if (!TextUtils.isEmpty(item.getShort_name_zh())) {
            helper.setText(R.id.tv_name, item.getShort_name_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_inner);
        List<ClubDataBean> list=item.getList();
        // A null sublist becomes empty so the nested list shows no rows instead of failing.
        if(list==null){
            list=new ArrayList<>();
        }
        // A new inner adapter and layout manager are built on every bind, so a recycled holder
        // never shows the previous team's rows.
        BasketballClubDataScoreInnerAdapter adapter = new BasketballClubDataScoreInnerAdapter(R.layout.item_basketball_club_data_score_inner, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }
}
