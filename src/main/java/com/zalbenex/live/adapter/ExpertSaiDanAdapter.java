/*
 * Binds each sai dan post to a row: an optional title, the text, the first image if there is one,
 * the time with its sun_moon prefix, and the view count. The title and the image are hidden in the
 * empty case instead of keeping old content, so recycled rows stay correct.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * An expert's posts: title, text, first image, time and views.
 */
public class ExpertSaiDanAdapter extends BaseQuickAdapter<ExpertSaiDanBean, BaseViewHolder> {

    public ExpertSaiDanAdapter(int layoutResId, List<ExpertSaiDanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertSaiDanBean item) {
        // A null or empty title hides the view; null is still written as an empty string.
        helper.getView(R.id.tv_title).setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_content, item.getContent() == null ? "" : item.getContent());
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Only the first image is shown; a null or empty list hides the ImageView.
        if (item.getImg() != null && item.getImg().size() > 0) {
            ivImage.setVisibility(View.VISIBLE);
            GlideUtil.loadImageDefault(mContext, item.getImg().get(0), ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, (TextUtils.isEmpty(item.getSun_moon()) ? "" : item.getSun_moon() + " ")
                + (item.getTime() == null ? "" : item.getTime()));
        helper.setText(R.id.tv_view_count, String.valueOf(item.getView_number()));
    }
}
