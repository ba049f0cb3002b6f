/*
 * Fills one row per PlayerTechniqueBean with the group's name and a nested vertical list of its
 * string values. That list is drawn by FbPlayerTechniqueInnerAdapter, which receives the group
 * name to choose each value's label.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.PlayerTechniqueBean;

import java.util.ArrayList;
import java.util.List;

public class FbPlayerTechniqueAdapter extends BaseQuickAdapter<PlayerTechniqueBean, BaseViewHolder> {

    public FbPlayerTechniqueAdapter(int layoutResId, List<PlayerTechniqueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerTechniqueBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        List<String> list = item.getList();
        // A null list becomes an empty one, so the inner list shows no rows.
        if (list == null) {
            list = new ArrayList<>();
        }
        RecyclerView rvInner = helper.getView(R.id.rv_inner);
        // A new inner adapter and layout manager are created on every bind. The name is passed so
        // the inner adapter chooses the label set for this group.
        FbPlayerTechniqueInnerAdapter innerAdapter = new FbPlayerTechniqueInnerAdapter(R.layout.item_fb_player_technique_inner,
                list, item.getName());
        rvInner.setLayoutManager(new LinearLayoutManager(mContext));
        rvInner.setAdapter(innerAdapter);
    }
}
