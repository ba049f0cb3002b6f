/*
 * Binds one player search result per row: logo, Chinese name and a short age/position line, with
 * the divider hidden under the last row. Every field is set on each bind, empty or not, so a
 * recycled view shows nothing left over from its last item.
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

public class SearchDataPlayerAdapter extends BaseQuickAdapter<SearchDataBean, BaseViewHolder> {
    public SearchDataPlayerAdapter(int layout, @Nullable List<SearchDataBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDataBean item) {
        // With 5 items, only the row at layout position 4 hides its divider; the else branch shows
        // it again on reused views.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        // Player logos go through the same team-image loader that the league and team lists use.
        GlideUtil.loadTeamImageDefault(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_logo));
        if (!TextUtils.isEmpty(item.getName_zh())) {
            helper.setText(R.id.tv_name, item.getName_zh());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Built only from the parts present: age "25" and position "F" give "25岁 / F", no age
        // gives "F", and neither gives an empty line.
        String desc = "";

        if (!TextUtils.isEmpty(item.getAge())) {
            desc += item.getAge() + "岁";
        }
        if (!TextUtils.isEmpty(item.getPosition_str())) {
            desc += (desc.isEmpty() ? "" : " / ") + item.getPosition_str();
        }
        helper.setText(R.id.tv_desc, desc);
    }
}
