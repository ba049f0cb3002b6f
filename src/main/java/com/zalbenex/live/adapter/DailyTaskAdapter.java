/*
 * Renders daily task rows from TaskBean: an icon, a title, a description, a completion counter and
 * a finish button styled by the task's completion flag. The finish button is the only view
 * registered for child clicks, so the hosting screen decides what a tap does.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.TaskBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class DailyTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public DailyTaskAdapter(int layoutResId, List<TaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean bean) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImageDefault(mContext, bean.getImg(), ivIcon);

        if (!TextUtils.isEmpty(bean.getTask())) {
            helper.setText(R.id.tv_name, bean.getTask());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(bean.getTask_str())) {
            helper.setText(R.id.tv_desc, bean.getTask_str());
        } else {
            helper.setText(R.id.tv_desc, "");
        }
        // The total is fixed at 1, so complete_num 0 shows "(0/1)" and 1 shows "(1/1)".
        helper.setText(R.id.tv_count, "(" + bean.getComplete_num() + "/1"+")");

        SuperTextView tvFinish = helper.getView(R.id.tv_finish);
        // Only the value 1 counts as complete; any other value, including 0, gets the highlighted
        // "to finish" look. Text, text color, fill and stroke are set in both branches so a
        // recycled row never keeps the other state's colors.
        if (bean.getIs_complete()==1){
            tvFinish.setText(mContext.getString(R.string.finished));
            tvFinish.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tvFinish.setSolid(mContext.getResources().getColor(R.color.white));
            tvFinish.setStrokeColor(mContext.getResources().getColor(R.color.c_f5f5f5));
        } else {
            tvFinish.setText(mContext.getString(R.string.to_finish));
            tvFinish.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFinish.setSolid(mContext.getResources().getColor(R.color.c_E9736A));
            tvFinish.setStrokeColor(mContext.getResources().getColor(R.color.transparent));
        }

        helper.addOnClickListener(R.id.tv_finish);
    }
}
