/*
 * Binds one video category per row: its icon through the general image loader and its name. A null
 * or empty name is written as "", so recycled rows show no stale text.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class VideoAllClassifyAdapter extends BaseQuickAdapter<VideoClassifyBean, BaseViewHolder> {
    public VideoAllClassifyAdapter(int layout, @Nullable List<VideoClassifyBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoClassifyBean item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // The icon is loaded on every bind, so the reused view is given this item's image.
        GlideUtil.loadImageDefault(mContext, item.getIcon(), ivLogo);
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }

}
