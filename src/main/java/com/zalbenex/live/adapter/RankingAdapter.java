/*
 * Binds each ranking entry to a row showing a rank label, avatar, nickname, a count line and a
 * follow label. The count line's prefix or leading icon depends on the type passed to the
 * constructor. The follow label is visible only for entries flagged as followed, and it is
 * registered as a child click target so that the host's child-click listener receives taps on it.
 */
package com.zalbenex.live.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.RankingUserBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingUserBean, BaseViewHolder> {
    /**
     * Fixed at construction and applied to every row. A value of 0 shows the count after a text
     * prefix with no icon, 1 adds the hot icon, 2 the coin icon, and any other value the heart
     * icon.
     */
    private int mType;

    public RankingAdapter(int layoutResId, List<RankingUserBean> data, int type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingUserBean item) {
        // The label is the layout position plus four, so position 0 shows "4" and position 1 shows
        // "5", and numbering in this list starts at four.
        helper.setText(R.id.tv_position, String.valueOf(helper.getLayoutPosition() + 4));
        ImageView avatar = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getAvatar(), avatar);
        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        TextView descTextView = helper.getView(R.id.tv_desc);
        // This stays null only in the type-0 branch, which is the case that clears the compound
        // drawables below.
        Drawable dra = null;
        if (mType == 0) {
            descTextView.setText(mContext.getString(R.string.new_fans_prefix) + item.getCount());
        } else if (mType == 1) {
            descTextView.setText(String.valueOf(item.getCount()));
            dra = mContext.getResources().getDrawable(R.mipmap.icon_ranking_hot);
        } else if (mType == 2) {
            descTextView.setText(String.valueOf(item.getCount()));
            dra = mContext.getResources().getDrawable(R.mipmap.icon_ranking_coin);
        } else {
            descTextView.setText(String.valueOf(item.getCount()));
            dra = mContext.getResources().getDrawable(R.mipmap.icon_ranking_heart);
        }
        if (dra != null) {
            // setCompoundDrawables draws with the bounds already on the drawable, so without
            // setting them to the intrinsic size the icon would not appear.
            dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
            descTextView.setCompoundDrawables(dra, null, null, null);
            descTextView.setCompoundDrawablePadding(DpUtil.dp2px(3));
        } else {
            // Rows are recycled, so a row that previously showed an icon would keep it unless the
            // drawables are cleared here.
            descTextView.setCompoundDrawables(null, null, null, null);
        }

        // Only a value of exactly 1 shows the follow label; any other value hides it with GONE.
        if (item.getIs_attention() == 1) {
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_follow);
    }
}
