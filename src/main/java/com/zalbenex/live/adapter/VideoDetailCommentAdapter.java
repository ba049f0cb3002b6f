/*
 * Binds one comment post row with author, like state and count, emoji-rendered content, and a
 * reply count line. The post shows either a three-column image grid or a video cover with a play
 * icon, chosen by is_flie_type. Reply and like taps go to the host as child clicks, while cover
 * and icon taps open VideoCompletePlayActivity directly. convertPayloads redraws only the like
 * views.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.VideoCompletePlayActivity;
import com.zalbenex.live.model.CommunityBean;
import com.zalbenex.live.util.GlideUtil;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

import java.util.List;

public class VideoDetailCommentAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {
    public VideoDetailCommentAdapter(int layout, @Nullable List<CommunityBean> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
        // The host's item-child click listener tells these two apart by view id.
        helper.addOnClickListener(R.id.tv_reply);
        helper.addOnClickListener(R.id.ll_like);
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), ivAvatar);
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        helper.setText(R.id.tv_like, String.valueOf(item.getLike()));

        ImageView ivLike = helper.getView(R.id.iv_like);

        // An is_likes value of 0 means not liked; any other value, such as 1, selects the like
        // icon.
        if (item.getIs_likes() == 0) {
            ivLike.setSelected(false);
        } else {
            ivLike.setSelected(true);
        }


        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.tv_content, FaceManager.handlerEmojiText(item.getContent()));
        } else {
            helper.setText(R.id.tv_content, "");
        }

        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        RecyclerView rvImage = helper.getView(R.id.rv_image);

        // Type 0 is the image layout and hides the cover and icon; any other value is the video
        // layout and hides the grid.
        if (item.getIs_flie_type() == 0) {
            ivCover.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
            rvImage.setVisibility(View.VISIBLE);

            if (item.getImg() != null && item.getImg().size() > 0) {
                // A new GridLayoutManager and ImageAdapter are built on each bind, so the grid
                // always shows this item's list, three images per row.
                rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
                rvImage.setAdapter(new ImageAdapter(mContext, item.getImg()));
            } else {
                rvImage.setVisibility(View.GONE);
            }
        } else {
            ivCover.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            rvImage.setVisibility(View.GONE);

            if (item.getVideo() != null && item.getVideo().size() > 0) {
                GlideUtil.loadImageDefault(mContext, item.getVideo().get(0).getImg(), ivCover);
            } else {
                ivCover.setImageDrawable(null);
            }

            // Both listeners are replaced on each bind and read the video list at tap time, which
            // is why the emptiness check is repeated inside each. Only the first video's URL is
            // played.
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getVideo() == null || item.getVideo().isEmpty()) {
                        return;
                    }
                    VideoCompletePlayActivity.forward(mContext, item.getVideo().get(0).getVideo());
                }
            });
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getVideo() == null || item.getVideo().isEmpty()) {
                        return;
                    }
                    VideoCompletePlayActivity.forward(mContext, item.getVideo().get(0).getVideo());
                }
            });
        }
        // The reply count is wrapped in fixed Chinese text, so a comment count of 5 gives "共5条回复".
        helper.setText(R.id.tv_reply, "共" + item.getComment() + "条回复");
    }


    @Override
    protected void convertPayloads(BaseViewHolder helper, CommunityBean item, List<Object> payloads) {
        if (payloads == null || payloads.size() <= 0) {
            return;
        }

        ImageView ivLike = helper.getView(R.id.iv_like);

        if (item.getIs_likes() == 0) {
            ivLike.setSelected(false);
        } else {
            ivLike.setSelected(true);
        }
        helper.setText(R.id.tv_like, String.valueOf(item.getLike()));
    }
}
