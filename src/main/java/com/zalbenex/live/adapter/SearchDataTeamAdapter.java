/*
 * Binds one team search result per row: logo, Chinese name and a divider that is hidden under the
 * last row. Every field is reset on each bind because row views are recycled.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.SearchDataBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class SearchDataTeamAdapter extends BaseQuickAdapter<SearchDataBean, BaseViewHolder> {
    public SearchDataTeamAdapter(int layout, @Nullable List<SearchDataBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDataBean item) {
        // The last row is the one at layout position getItemCount() - 1; every other row turns the
        // divider back on.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        GlideUtil.loadTeamImageDefault(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_logo));
        // A null or empty name sets "", so no name from a reused view remains.
        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
