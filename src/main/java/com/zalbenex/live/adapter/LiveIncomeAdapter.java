/*
 * Binds each income entry to a row that shows its date and hosts a nested vertical list of the
 * entry's detail records. On every bind it builds a fresh LiveIncomeInnerAdapter and
 * LinearLayoutManager for the inner RecyclerView, so a reused row never shows the previous entry's
 * inner items. A null inner list is replaced by an empty one, which leaves the nested list blank
 * instead of passing null to the inner adapter.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LiveIncomeBean;
import com.zalbenex.live.model.LiveIncomeInnerBean;

import java.util.ArrayList;
import java.util.List;

public class LiveIncomeAdapter extends BaseQuickAdapter<LiveIncomeBean, BaseViewHolder> {

    public LiveIncomeAdapter(int layoutResId, @Nullable List<LiveIncomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveIncomeBean item) {
        //日期
        if (!TextUtils.isEmpty(item.getAdddate())) {
            holder.setText(R.id.tv_date, item.getAdddate());
        } else {
            holder.setText(R.id.tv_date, "");
        }
        // Inner rows are inflated from item_live_income_second and bound by
        // LiveIncomeInnerAdapter.
        RecyclerView recyclerView = holder.getView(R.id.rv_inner);
        List<LiveIncomeInnerBean> innerBeans;
        // Substituting a new empty list keeps the inner adapter's data non-null when the entry has
        // no records.
        if (item.getList() == null) {
            innerBeans = new ArrayList<>();
        } else {
            innerBeans = item.getList();
        }
        LiveIncomeInnerAdapter adapter = new LiveIncomeInnerAdapter(R.layout.item_live_income_second, innerBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }
}
