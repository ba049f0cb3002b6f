/*
 * Binds one betting record row: the user's rounded avatar, the nickname, a state label chosen from
 * the result code, then the bet title, chosen option, odds, amount and time. Each text field falls
 * back to "" when empty so recycled rows show no stale values.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.GuessRecordBean;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

public class GuessRecordAdapter extends BaseQuickAdapter<GuessRecordBean, BaseViewHolder> {

    public GuessRecordAdapter(int layoutResId, List<GuessRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessRecordBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // dp2px(6) turns a 6dp corner radius into pixels for the current screen density, so the
        // rounding looks the same on every device.
        GlideUtil.loadRoundImageDefault(mContext, item.getAvatar(), ivAvatar, DpUtil.dp2px(6));

        if (!TextUtils.isEmpty(item.getUser_nickname())) {
            helper.setText(R.id.tv_name, item.getUser_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }

        // Result codes 1, 2 and 3 map to betting_result_two, three and four; any other value, such
        // as 0, falls back to betting_result_one.
        if (item.getResult() == 1) {
            helper.setText(R.id.tv_state, mContext.getString(R.string.betting_result_two));
        } else if (item.getResult() == 2) {
            helper.setText(R.id.tv_state, mContext.getString(R.string.betting_result_three));
        } else if (item.getResult() == 3) {
            helper.setText(R.id.tv_state, mContext.getString(R.string.betting_result_four));
        } else {
            helper.setText(R.id.tv_state, mContext.getString(R.string.betting_result_one));
        }

        if (!TextUtils.isEmpty(item.getGuess_title())) {
            helper.setText(R.id.tv_title, item.getGuess_title());
        } else {
            helper.setText(R.id.tv_title, "");
        }

        if (!TextUtils.isEmpty(item.getGuess_option())) {
            helper.setText(R.id.tv_option, item.getGuess_option());
        } else {
            helper.setText(R.id.tv_option, "");
        }

        if (!TextUtils.isEmpty(item.getGuess_proportion())) {
            helper.setText(R.id.tv_odds, item.getGuess_proportion());
        } else {
            helper.setText(R.id.tv_odds, "");
        }

        // The amount is written in every case as its String.valueOf text, so an amount of 0 shows
        // "0" rather than a blank.
        helper.setText(R.id.tv_amount, String.valueOf(item.getAmount()));

        if (!TextUtils.isEmpty(item.getAddtime())) {
            helper.setText(R.id.tv_time, item.getAddtime());
        } else {
            helper.setText(R.id.tv_time, "");
        }
    }
}
