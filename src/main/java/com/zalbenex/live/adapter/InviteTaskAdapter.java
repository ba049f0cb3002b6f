/*
 * Lists invite tasks with an icon, name, description and a progress count, and makes each row's
 * finish button open the share screen.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.ShareActivity;
import com.zalbenex.live.model.TaskBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class InviteTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public InviteTaskAdapter(int layoutResId, List<TaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImageDefault(mContext, item.getImg(), ivIcon);

        if (!TextUtils.isEmpty(item.getTask())) {
            helper.setText(R.id.tv_name, item.getTask());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        if (!TextUtils.isEmpty(item.getTask_str())) {
            helper.setText(R.id.tv_desc, item.getTask_str());
        } else {
            helper.setText(R.id.tv_desc, "");
        }

        // Type 3 fills the invited_count format with the completed count; every other type shows a
        // fixed total, e.g. complete_num 4 gives "(4/10)".
        if (item.getType() == 3) {
            helper.setText(R.id.tv_count, String.format(mContext.getString(R.string.invited_count), item.getComplete_num()));
        } else {
            helper.setText(R.id.tv_count, "(" + item.getComplete_num() + "/10)");
        }

        // A new listener is attached on each bind and replaces the previous one on the recycled
        // view; it does not read the item and always opens ShareActivity.forward with the
        // adapter's context.
        helper.getView(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.forward(mContext);
            }
        });
    }
}
