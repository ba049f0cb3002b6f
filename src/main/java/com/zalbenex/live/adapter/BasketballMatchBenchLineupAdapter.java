/*
 * Renders bench lineups side by side, with an optional home player on the left of each row and an
 * optional away player on the right. This lets two benches of different lengths share rows. For
 * each side, a present player shows an avatar, a shirt number and a name, while a null player
 * hides all three views with GONE. The two sides are handled independently, so either one can be
 * empty in any row.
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
import com.zalbenex.live.model.BasketballLineupBenchBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class BasketballMatchBenchLineupAdapter extends BaseQuickAdapter<BasketballLineupBenchBean, BaseViewHolder> {

    public BasketballMatchBenchLineupAdapter(int layoutResId, @Nullable List<BasketballLineupBenchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballLineupBenchBean item) {
        ImageView ivAvatarOne = helper.getView(R.id.iv_avatar_one);
        TextView tvNumberOne = helper.getView(R.id.tv_number_one);
        TextView tvNameOne = helper.getView(R.id.tv_name_one);
        ImageView ivAvatarTwo = helper.getView(R.id.iv_avatar_two);
        TextView tvNumberTwo = helper.getView(R.id.tv_number_two);
        TextView tvNameTwo = helper.getView(R.id.tv_name_two);

        // All three views are made visible again because a recycled row may have had them hidden
        // for a missing player.
        if (item.getHome_player() != null) {
            ivAvatarOne.setVisibility(View.VISIBLE);
            tvNumberOne.setVisibility(View.VISIBLE);
            tvNameOne.setVisibility(View.VISIBLE);

            GlideUtil.loadPlayerImageDefault(mContext, item.getHome_player().getLogo(), ivAvatarOne);

            // The shirt number is converted with String.valueOf, so 23 is shown as "23".
            tvNumberOne.setText(String.valueOf(item.getHome_player().getShirt_number()));

            if (!TextUtils.isEmpty(item.getHome_player().getName())) {
                tvNameOne.setText(item.getHome_player().getName());
            } else {
                tvNameOne.setText("");
            }
        } else {
            // GONE, unlike INVISIBLE, also releases the views' space in the layout.
            ivAvatarOne.setVisibility(View.GONE);
            tvNumberOne.setVisibility(View.GONE);
            tvNameOne.setVisibility(View.GONE);
        }


        if (item.getAway_player() != null) {
            ivAvatarTwo.setVisibility(View.VISIBLE);
            tvNumberTwo.setVisibility(View.VISIBLE);
            tvNameTwo.setVisibility(View.VISIBLE);

            GlideUtil.loadPlayerImageDefault(mContext, item.getAway_player().getLogo(), ivAvatarTwo);

            tvNumberTwo.setText(String.valueOf(item.getAway_player().getShirt_number()));

            if (!TextUtils.isEmpty(item.getAway_player().getName())) {
                tvNameTwo.setText(item.getAway_player().getName());
            } else {
                tvNameTwo.setText("");
            }
        } else {
            // A missing away player hides the right-hand views in the same way, leaving the home
            // side untouched.
            ivAvatarTwo.setVisibility(View.GONE);
            tvNumberTwo.setVisibility(View.GONE);
            tvNameTwo.setVisibility(View.GONE);
        }

    }
}
