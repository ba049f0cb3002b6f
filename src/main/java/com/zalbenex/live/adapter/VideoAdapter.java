/*
 * Binds one short video per row: the cover from the first video entry, the title with emoji
 * rendering, play and comment counts, and a duration string.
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
import com.zalbenex.live.util.ToolUtil;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {
    public VideoAdapter(int layout, @Nullable List<ShortVideoBean> data) {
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
            // The title goes through the chat kit's FaceManager.handlerEmojiText before display,
            // whereas VideoProfileAdapter sets its title raw.
            helper.setText(R.id.tv_title, FaceManager.handlerEmojiText(item.getTitle()));
        } else {
            helper.setText(R.id.tv_title, "");
        }
        // Counts are shown as plain numbers via String.valueOf, so 1200 plays shows "1200" with no
        // abbreviation.
        helper.setText(R.id.tv_play_count, String.valueOf(item.getClick()));
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getComment_count()));
        // The duration text is whatever ToolUtil.getStringTime returns for the bean's time value;
        // the format is decided there.
        helper.setText(R.id.tv_duration, ToolUtil.getStringTime(item.getTime()));
    }
}
