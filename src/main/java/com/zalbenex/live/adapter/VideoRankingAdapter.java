/*
 * Binds each short video to a ranking row: place, cover from its first video entry, title, author,
 * play count, and a follow button whose taps go to the item child click listener.
 */
package com.zalbenex.live.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * Ranking rows: place, cover, title, author, plays and a follow button (item child click).
 */
public class VideoRankingAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {
    public VideoRankingAdapter(int layout, @Nullable List<ShortVideoBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        helper.addOnClickListener(R.id.tv_follow);
        // The place is the first index in the adapter data equal to item, plus one, so the first
        // video shows 1.
        helper.setText(R.id.tv_rank, String.valueOf(getData().indexOf(item) + 1));
        // With no video entry the cover is cleared, so a recycled row shows no old picture.
        if (item.getVideo() != null && item.getVideo().size() > 0) {
            GlideUtil.loadImageDefault(mContext, item.getVideo().get(0).getImg(), (ImageView) helper.getView(R.id.iv_cover));
        } else {
            ((ImageView) helper.getView(R.id.iv_cover)).setImageDrawable(null);
        }
        helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_name, item.getUser_nickname() == null ? "" : item.getUser_nickname());
        helper.setText(R.id.tv_play_count, String.valueOf(item.getClick()));
        // is_attention 1 shows followed; any other value shows follow2.
        helper.setText(R.id.tv_follow, mContext.getString(item.getIs_attention() == 1 ? R.string.followed : R.string.follow2));
    }
}
