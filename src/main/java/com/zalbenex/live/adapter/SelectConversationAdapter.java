/*
 * Binds one chat conversation per row in a picker list: the first icon URL becomes the avatar, the
 * title becomes the name, and the divider is hidden under the last row.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.util.GlideUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public class SelectConversationAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {
    public SelectConversationAdapter(int layout, @Nullable List<ConversationInfo> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationInfo item) {
        // Hides the divider only at layout position getItemCount() - 1 and shows it on every other
        // row.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        // Only the first URL of the icon list is loaded, and a null or empty list skips the load
        // entirely.
        if (item.getIconUrlList() != null && !item.getIconUrlList().isEmpty()) {
            GlideUtil.loadUserImageDefault(mContext, (String) item.getIconUrlList().get(0), (ImageView) helper.getView(R.id.iv_avatar));
        }

        // A null or empty title is written as "".
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_name, item.getTitle());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
