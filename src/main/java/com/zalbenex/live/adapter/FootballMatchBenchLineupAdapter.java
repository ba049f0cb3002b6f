/*
 * Binds one bench row that pairs a home player with an away player from a FootballLineupBenchBean.
 * Each side is drawn from its own nested player object. For a side whose object is null, the
 * avatar, number and name are set to GONE, so a row may show only one player. The avatar is loaded
 * through GlideUtil.loadPlayerImageDefault, and the number is shown as text.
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
import com.zalbenex.live.model.FootballLineupBenchBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FootballMatchBenchLineupAdapter extends BaseQuickAdapter<FootballLineupBenchBean, BaseViewHolder> {

    public FootballMatchBenchLineupAdapter(int layoutResId, @Nullable List<FootballLineupBenchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupBenchBean item) {
        ImageView imageView = helper.getView(R.id.iv_avatar_one);
        TextView tv_number = helper.getView(R.id.tv_number_one);
        TextView tv_name = helper.getView(R.id.tv_name_one);
        ImageView imageView2 = helper.getView(R.id.iv_avatar_two);
        TextView tv_number2 = helper.getView(R.id.tv_number_two);
        TextView tv_name2 = helper.getView(R.id.tv_name_two);

        // Visibility is set back to VISIBLE on every filled side, because a recycled holder may
        // have been hidden by an earlier row with a null player on that side.
        if (item.getHome_player() != null) {
            imageView.setVisibility(View.VISIBLE);
            tv_number.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            GlideUtil.loadPlayerImageDefault(mContext, item.getHome_player().getLogo(), imageView);
            // String.valueOf makes the number reach setText as text, not as a resource id.
            tv_number.setText(String.valueOf(item.getHome_player().getShirt_number()));
            if (!TextUtils.isEmpty(item.getHome_player().getName())) {
                tv_name.setText(item.getHome_player().getName());
            } else {
                tv_name.setText("");
            }
        } else {
            // GONE, rather than INVISIBLE, removes the three views from the layout, so the empty
            // side takes no space.
            imageView.setVisibility(View.GONE);
            tv_number.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
        }

        // The away side follows the same rules on the second set of views, independently of
        // whether a home player is present.
        if (item.getAway_player() != null) {
            imageView2.setVisibility(View.VISIBLE);
            tv_number2.setVisibility(View.VISIBLE);
            tv_name2.setVisibility(View.VISIBLE);
            GlideUtil.loadPlayerImageDefault(mContext, item.getAway_player().getLogo(), imageView2);
            tv_number2.setText(String.valueOf(item.getAway_player().getShirt_number()));
            if (!TextUtils.isEmpty(item.getAway_player().getName())) {
                tv_name2.setText(item.getAway_player().getName());
            } else {
                tv_name2.setText("");
            }
        } else {
            imageView2.setVisibility(View.GONE);
            tv_number2.setVisibility(View.GONE);
            tv_name2.setVisibility(View.GONE);
        }
    }
}
