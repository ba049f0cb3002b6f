/*
 * Binds live or video items to cards with a cover image, title, host name and a heat count
 * abbreviated with a "w" suffix when above 10000. type2 of 1 marks a video item: the host name is
 * blanked, the live-count block is hidden and the type label is shown. Any other type2 shows the
 * name and live count and hides the type label. An animated GIF icon is loaded into every row on
 * each bind.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.util.GlideUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class LiveRecommendAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public LiveRecommendAdapter(int layoutResId, @Nullable List<LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveBean item) {
        ImageView mCover = holder.getView(R.id.iv_cover);
        TextView mTitle = holder.getView(R.id.tv_title);
        TextView mName = holder.getView(R.id.tv_name);
        TextView mNum = holder.getView(R.id.tv_num);

        GlideUtil.loadImageDefault(mContext, item.getThumb(), mCover);
        if (!TextUtils.isEmpty(item.getTitle())) {
            mTitle.setText(item.getTitle());
        } else {
            mTitle.setText("");
        }
        // The name is set to "" in the video case rather than left alone, so a reused row does not
        // keep a previous host's name.
        if (item.getType2() == 1) {
            //视频类型 姓名为空
            mName.setText("");
        } else {
            //直播类型 有姓名
            if (!TextUtils.isEmpty(item.getUser_nickname())) {
                mName.setText(item.getUser_nickname());
            } else {
                mName.setText("");
            }
        }
        // Heat above 10000 is divided by 10000, rounded half-up to two decimals and stripped of
        // trailing zeros. For example 12345 shows "1.23w" and 20000 shows "2w", while exactly
        // 10000 stays "10000".
        if (item.getHeat() > 10000) {
            BigDecimal v1 = new BigDecimal(item.getHeat());
            BigDecimal v2 = new BigDecimal(10000);
            BigDecimal b3 = v1.divide(v2, 2, RoundingMode.HALF_UP);
            mNum.setText(b3.stripTrailingZeros().toPlainString() + "w");
        } else {
            mNum.setText(String.valueOf(item.getHeat()));
        }

        ImageView mIvGif = holder.getView(R.id.iv_gif);
        Glide.with(mContext).asGif().load(R.mipmap.icon_live_people_count).into(mIvGif);

        //人数/视频类型  互斥
        holder.getView(R.id.ll_living).setVisibility(item.getType2() == 1 ? View.GONE : View.VISIBLE);
        // The type label uses INVISIBLE rather than GONE, so it keeps its space when hidden.
        holder.getView(R.id.tv_type).setVisibility(item.getType2() == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
