/*
 * Binds ranking entries to rows, showing a medal icon for the first three layout positions and the
 * plain position number for every later row. Each row also shows the user's avatar, nickname and
 * amount. A coin icon or an arrow icon is picked by reading the owning fragment's mType at bind
 * time. Because mType is read only during binding, rows already on screen keep their icons until
 * they are bound again.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.fragment.LiveRankingFragment;
import com.zalbenex.live.model.RankingBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class LiveRankingAdapter extends BaseQuickAdapter<RankingBean, BaseViewHolder> {

    /**
     * The fragment is held so its mType can be read during every bind.
     */
    private LiveRankingFragment mFragment;

    public LiveRankingAdapter(int layoutResId, @Nullable List<RankingBean> data, LiveRankingFragment fragment) {
        super(layoutResId, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, RankingBean item) {
        TextView mTvPosition = holder.getView(R.id.tv_position);
        // The position comes from the layout, not from the data, so a header or inserted row
        // shifts the medals.
        if (holder.getLayoutPosition() == 0) {
            mTvPosition.setBackgroundResource(R.mipmap.icon_live_ranking_one);
            mTvPosition.setText("");
        } else if (holder.getLayoutPosition() == 1) {
            mTvPosition.setBackgroundResource(R.mipmap.icon_live_ranking_two);
            mTvPosition.setText("");
        } else if (holder.getLayoutPosition() == 2) {
            mTvPosition.setBackgroundResource(R.mipmap.icon_live_ranking_three);
            mTvPosition.setText("");
        } else {
            // The background is cleared for rows beyond the first three so a reused row does not
            // keep a medal icon.
            mTvPosition.setBackground(null);
            // Layout position 3 shows "4", since positions start at zero.
            mTvPosition.setText(String.valueOf(holder.getLayoutPosition() + 1));
        }

        //头像
        ImageView mIvAvatar = holder.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), mIvAvatar);

        //用户名
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            holder.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            holder.setText(R.id.tv_name, "");
        }

        // amount is set directly as text, with no formatting or empty check.
        holder.setText(R.id.tv_cost, item.getAmount());
        ImageView mIvCoin = holder.getView(R.id.iv_coin);
        ImageView mIvRich = holder.getView(R.id.iv_arrow);
        // mType 2 shows the arrow and hides the coin. mType 1, and any other value, shows the
        // coin. INVISIBLE is used rather than GONE, so both icons keep their space in the layout.
        if (mFragment.mType == 1) {
            //金币
            mIvCoin.setVisibility(View.VISIBLE);
            mIvRich.setVisibility(View.INVISIBLE);
        } else if (mFragment.mType == 2) {
            mIvCoin.setVisibility(View.INVISIBLE);
            mIvRich.setVisibility(View.VISIBLE);
        } else {
            mIvCoin.setVisibility(View.VISIBLE);
            mIvRich.setVisibility(View.INVISIBLE);
        }
    }
}
