/*
 * Binds one card per ClubDataBean. Each card shows a team logo and short name, plus a nested
 * vertical list of the bean's child ClubDataBean rows drawn by FootballClubDataScoreInnerAdapter.
 * The divider under a card is hidden only on the last row. Every bind builds a fresh inner adapter
 * for the card.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubDataBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队详情-球队资料-积分排名
 */
public class FootballClubDataScoreAdapter extends BaseQuickAdapter<ClubDataBean, BaseViewHolder> {
    public FootballClubDataScoreAdapter(int layoutResId, List<ClubDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataBean item) {


        // getItemCount counts every row the adapter shows. With three items and no header or
        // footer, only position 2 hides the divider. The VISIBLE branch undoes a hide left on a
        // recycled view.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        GlideUtil.loadTeamImageDefault(mContext, item.getLogo(), helper.getView(R.id.iv_logo));
        if (!TextUtils.isEmpty(item.getShort_name_zh())) {
            helper.setText(R.id.tv_name, item.getShort_name_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        RecyclerView rvInner = helper.getView(R.id.rv_inner);
        List<ClubDataBean> data = item.getList();
        // A null child list becomes an empty one, so the inner adapter still gets a list and shows
        // no rows.
        if (data == null) {
            data = new ArrayList<>();
        }
        FootballClubDataScoreInnerAdapter adapter = new FootballClubDataScoreInnerAdapter(R.layout.item_football_club_data_score_inner, data);
        // A new layout manager and adapter replace whatever the recycled inner RecyclerView held
        // before.
        rvInner.setLayoutManager(new LinearLayoutManager(mContext));
        rvInner.setAdapter(adapter);

    }
}
