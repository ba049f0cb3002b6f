/*
 * Binds one card per ClubHonorBean. Each card shows the cup image loaded through GlideUtil and a
 * heading with the honor's entry count. Below it sits a three-column grid of the entries, drawn by
 * FootballClubHonorInnerAdapter.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubHonorBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队详情-球队荣誉
 */
public class FootballClubHonorAdapter extends BaseQuickAdapter<ClubHonorBean, BaseViewHolder> {
    public FootballClubHonorAdapter(int layoutResId, List<ClubHonorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubHonorBean item) {

        GlideUtil.loadImageDefault(mContext, item.getLogo(), helper.getView(R.id.iv_cup));
        // A null list is replaced by an empty one, so the count below reads 0 and the grid shows
        // nothing.
        List<String> list = item.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(item.getName_zh())) {
            // For example, a name "X" with three entries shows "X(3)". An empty name blanks the
            // heading even when the list has entries.
            helper.setText(R.id.tv_name, item.getName_zh() + "(" + list.size() + ")");
        } else {
            helper.setText(R.id.tv_name, "");
        }
        RecyclerView rvInner = helper.getView(R.id.rv_inner);
        FootballClubHonorInnerAdapter adapter = new FootballClubHonorInnerAdapter(R.layout.item_football_club_honor_inner, list);
        // The grid has three columns, so seven entries fill three grid rows.
        rvInner.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvInner.setAdapter(adapter);

    }
}
