/*
 * Binds one short video per row: the cover from the first video entry, the title, play and comment
 * counts, and an add-time string. The title and add-time fall back to "" when the bean value is
 * null or empty.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class VideoProfileAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {
    public VideoProfileAdapter(int layout, @Nullable List<ShortVideoBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // The cover is the first video's img. A null or empty list clears the cover.
        if (item.getVideo() != null && item.getVideo().size() > 0) {
            GlideUtil.loadImageDefault(mContext, item.getVideo().get(0).getImg(), ivCover);
        } else {
            ivCover.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            // The title is set as given, without the emoji handling that VideoAdapter applies.
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_title, "");
        }
        helper.setText(R.id.tv_play_count, String.valueOf(item.getClick()));
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getComment_count()));
        // The add-time text is shown exactly as the bean holds it; no date formatting happens
        // here.
        if (!TextUtils.isEmpty(item.getAddtime())) {
            helper.setText(R.id.tv_add_time, item.getAddtime());
        } else {
            helper.setText(R.id.tv_add_time, "");
        }
    }
}
