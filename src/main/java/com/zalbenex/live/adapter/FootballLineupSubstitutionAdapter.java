/*
 * Binds one substitution row of a FootballLineupSubstitutionBean. The outgoing player's avatar,
 * number badge and name sit on one side, the minute sits in the middle, and the incoming player's
 * avatar, badge and name sit on the other side. Both badges take the same fill from isHome,
 * c_333333 when true and white when false, so each adapter instance draws every row with one
 * colour.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.zalbenex.live.R;
import com.zalbenex.live.model.FootballLineupSubstitutionBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class FootballLineupSubstitutionAdapter extends BaseQuickAdapter<FootballLineupSubstitutionBean, BaseViewHolder> {
    /**
     * Fixed at construction; every row of this adapter uses the same badge colour on both of its
     * badges.
     */
    private boolean isHome;

    public FootballLineupSubstitutionAdapter(int layoutResId, @Nullable List<FootballLineupSubstitutionBean> data, boolean isHome) {
        super(layoutResId, data);
        this.isHome = isHome;
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupSubstitutionBean item) {

        ImageView imageView = helper.getView(R.id.iv_out_player_avatar);
        GlideUtil.loadPlayerImageDefault(mContext,item.getOut_player_logo(),imageView);
        SuperTextView superTextView = helper.getView(R.id.tv_number_one);
        // String.valueOf turns the shirt number into text, so setText shows the digits instead of
        // looking them up as a resource id.
        superTextView.setText(String.valueOf(item.getOut_shirt_number()));
        superTextView.setSolid(isHome? mContext.getResources().getColor(R.color.c_333333) :mContext.getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(item.getOut_player_name())) {
            helper.setText(R.id.tv_name_one, item.getOut_player_name());
        } else {
            helper.setText(R.id.tv_name_one, "");
        }
        // A minute of "67" is shown as "67'". An empty minute gives empty text instead of a lone
        // apostrophe.
        if (!TextUtils.isEmpty(item.getMinute())) {
            helper.setText(R.id.tv_substitution_time, item.getMinute() + "'");
        } else {
            helper.setText(R.id.tv_substitution_time, "");
        }

        ImageView imageView2 = helper.getView(R.id.iv_in_player_avatar);
        GlideUtil.loadPlayerImageDefault(mContext,item.getIn_player_logo(),imageView2);
        SuperTextView superTextView2 = helper.getView(R.id.tv_number_two);
        // The incoming player's badge repeats the outgoing one's steps on the second set of views.
        superTextView2.setText(String.valueOf(item.getIn_shirt_number()));
        superTextView2.setSolid(isHome? mContext.getResources().getColor(R.color.c_333333) :mContext.getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(item.getIn_player_name())) {
            helper.setText(R.id.tv_name_two, item.getIn_player_name());
        } else {
            helper.setText(R.id.tv_name_two, "");
        }
    }
}
