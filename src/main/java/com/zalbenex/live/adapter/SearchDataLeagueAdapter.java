/*
 * Binds one league search result per row: its logo through the team-image loader, its Chinese
 * name, and a divider that is hidden under the last row.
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

public class SearchDataLeagueAdapter extends BaseQuickAdapter<SearchDataBean, BaseViewHolder> {
    public SearchDataLeagueAdapter(int layout, @Nullable List<SearchDataBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDataBean item) {
        // Only the row at layout position getItemCount() - 1 hides its divider; the else branch
        // turns it back on when a recycled view last showed the final row.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        GlideUtil.loadTeamImageDefault(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_logo));
        // A null or empty name is written as "", so a reused view never keeps the previous item's
        // name.
        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
