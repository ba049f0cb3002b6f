/*
 * Binds each FansGroupBean to a privilege row showing its logo and name, plus an extra area
 * (ll_root) filled with views built in code. The isFansGroup value passed to the constructor
 * decides for every row whether that area appears; because the field is private and only set in
 * the constructor, it stays fixed for the adapter's life. The item's type decides what the area
 * holds.
 */
package com.zalbenex.live.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.FansGroupBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FansGroupPrivilegeAdapter extends BaseQuickAdapter<FansGroupBean, BaseViewHolder> {

    /**
     * Only the value 1 shows the extra area; any other value hides it on every row.
     */
    private int isFansGroup;

    public FansGroupPrivilegeAdapter(int layoutResId, List<FansGroupBean> data, int isFansGroup) {
        super(layoutResId, data);
        this.isFansGroup = isFansGroup;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansGroupBean item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtil.loadImageDefault(mContext, item.getImg(), ivLogo);
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_text, item.getName());
        } else {
            helper.setText(R.id.tv_text, "");
        }
        ViewGroup llRoot = helper.getView(R.id.ll_root);
        if (isFansGroup == 1) {
            llRoot.setVisibility(View.VISIBLE);
            // The area is cleared first because rows are recycled. Without this, each rebind would
            // add views on top of those left by an earlier item.
            llRoot.removeAllViews();
            // Type 0 shows a single 42x16dp image loaded from privilege_giff_thumb.
            if (item.getType() == 0) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(42), DpUtil.dp2px(16));
                imageView.setLayoutParams(layoutParams);
                GlideUtil.loadImageDefault(mContext, item.getPrivilege_giff_thumb(), imageView);
                llRoot.addView(imageView);
            } else if (item.getType() == 1) {
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(16), DpUtil.dp2px(16));
                imageView.setLayoutParams(layoutParams);
                GlideUtil.loadImageDefault(mContext, item.getPrivilege_giff_thumb(), imageView);
                llRoot.addView(imageView);
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams2);
                if (!TextUtils.isEmpty(item.getPrivilege_giff_name())) {
                    textView.setText(item.getPrivilege_giff_name());
                } else {
                    textView.setText("");
                }
                textView.setTextSize(10);
                textView.setTextColor(mContext.getResources().getColor(R.color.c_999999));
                textView.setTypeface(null, Typeface.BOLD);
                llRoot.addView(textView);
            } else {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams2);
                if (!TextUtils.isEmpty(item.getPrivilege_giff_name())) {
                    textView.setText(item.getPrivilege_giff_name());
                } else {
                    textView.setText("");
                }
                textView.setTextSize(10);
                textView.setTextColor(mContext.getResources().getColor(R.color.c_999999));
                textView.setTypeface(null, Typeface.BOLD);
                llRoot.addView(textView);
            }
        } else {
            llRoot.setVisibility(View.GONE);
        }
    }
}
