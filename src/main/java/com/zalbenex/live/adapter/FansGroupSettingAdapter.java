/*
 * Binds each GroupBean to a row with a checkbox that reads and writes the item's is_show flag,
 * plus its rounded image, name and count in parentheses. Toggling the box changes the bean in the
 * adapter's list directly.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FansGroupSettingAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    public FansGroupSettingAdapter(int layoutResId, List<GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBean item) {
        CheckBox checkBox = helper.getView(R.id.check_box);
        // The old listener is removed before setChecked. Otherwise, setting the state of a
        // recycled box would fire the previous row's listener and overwrite that item's is_show.
        checkBox.setOnCheckedChangeListener(null);
        // Any non-zero is_show counts as checked; unchecking stores 0 and checking stores 1.
        checkBox.setChecked(item.getIs_show() != 0);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                item.setIs_show(isChecked ? 1 : 0);
            }
        });
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadRoundImageDefault(mContext, item.getImg(), ivAvatar, DpUtil.dp2px(6));
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_count, "(" + item.getNum() + ")");
    }
}
