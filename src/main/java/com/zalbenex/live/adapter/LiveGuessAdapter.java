/*
 * Binds each betting item to a guessing card row: title, participant count, a duration line, left
 * and right options with odds, result icons and backgrounds, and a two-sided progress bar sized by
 * each side's stake. The item's result code decides the layout: any positive value hides the
 * duration, and 1, 2 and 3 pick which result icons and backgrounds appear. convert does the full
 * bind and registers row clicks on both option panels. convertPayloads redraws only the duration
 * line, so a payload refresh can update the countdown text without rebinding the rest of the row.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.PkProgressBar;
import com.zalbenex.live.model.BettingBean;
import com.zalbenex.live.util.ToolUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class LiveGuessAdapter extends BaseQuickAdapter<BettingBean, BaseViewHolder> {

    public LiveGuessAdapter(int layoutResId, @Nullable List<BettingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BettingBean item) {
        // Empty or null titles are written as "" rather than skipped, so a recycled row never
        // keeps the previous item's title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.tv_title, item.getTitle());
        } else {
            holder.setText(R.id.tv_title, "");
        }
        //参与人数
        holder.setText(R.id.tv_join_count, String.format(mContext.getString(R.string.guess_join_count), item.getNum()));
        //时长
        if (item.getResult() > 0) {
            //已结束
            holder.getView(R.id.tv_duration).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because rows are reused, and a row that showed a
            // finished guess would otherwise stay hidden.
            holder.getView(R.id.tv_duration).setVisibility(View.VISIBLE);
            // A positive end_time is formatted by ToolUtil.getStringTime and followed by the first
            // duration label; zero or negative falls back to the second label alone.
            if (item.getEnd_time() > 0) {
                holder.setText(R.id.tv_duration, ToolUtil.getStringTime(item.getEnd_time()) + mContext.getString(R.string.guess_time_duration_text_one));
            } else {
                holder.setText(R.id.tv_duration, mContext.getString(R.string.guess_time_duration_text_two));
            }
        }

        //左右结果图标
        ImageView mIvLeftResult = holder.getView(R.id.iv_left_result);
        ImageView mIvRightResult = holder.getView(R.id.iv_right_result);
        LinearLayout mLlLeft = holder.getView(R.id.ll_left);
        LinearLayout mLlRight = holder.getView(R.id.ll_right);
        // Both icons are made visible before the branch because only the fallback branch hides
        // them, and a reused row may still carry INVISIBLE from an earlier item.
        mIvLeftResult.setVisibility(View.VISIBLE);
        mIvRightResult.setVisibility(View.VISIBLE);
        // Result 1 gives the left side the result1 icon and the right side result2; result 2 swaps
        // them; result 3 uses result3 on both sides with the alternate "2" backgrounds; any other
        // value keeps the default backgrounds and hides both icons.
        if (item.getResult() == 1) {
            //左赢
            mIvLeftResult.setBackgroundResource(R.mipmap.icon_guess_result1);
            mIvRightResult.setBackgroundResource(R.mipmap.icon_guess_result2);
            mLlLeft.setBackgroundResource(R.mipmap.bg_live_guess_left);
            mLlRight.setBackgroundResource(R.mipmap.bg_live_guess_right);
        } else if (item.getResult() == 2) {
            //右赢
            mIvLeftResult.setBackgroundResource(R.mipmap.icon_guess_result2);
            mIvRightResult.setBackgroundResource(R.mipmap.icon_guess_result1);
            //半背景
            mLlLeft.setBackgroundResource(R.mipmap.bg_live_guess_left);
            mLlRight.setBackgroundResource(R.mipmap.bg_live_guess_right);
        } else if (item.getResult() == 3) {
            //平局
            mIvLeftResult.setBackgroundResource(R.mipmap.icon_guess_result3);
            mIvRightResult.setBackgroundResource(R.mipmap.icon_guess_result3);
            //半背景
            mLlLeft.setBackgroundResource(R.mipmap.bg_live_guess_left2);
            mLlRight.setBackgroundResource(R.mipmap.bg_live_guess_right2);
        } else {
            // Backgrounds are reset here too, so a reused row that showed the result-3 backgrounds
            // returns to the defaults.
            mLlLeft.setBackgroundResource(R.mipmap.bg_live_guess_left);
            mLlRight.setBackgroundResource(R.mipmap.bg_live_guess_right);
            mIvLeftResult.setVisibility(View.INVISIBLE);
            mIvRightResult.setVisibility(View.INVISIBLE);
        }

        //左右文字
        if (!TextUtils.isEmpty(item.getOption1())) {
            holder.setText(R.id.tv_left_text, item.getOption1());
        } else {
            holder.setText(R.id.tv_left_text, "");
        }
        if (!TextUtils.isEmpty(item.getOption2())) {
            holder.setText(R.id.tv_right_text, item.getOption2());
        } else {
            holder.setText(R.id.tv_right_text, "");
        }

        //左右赔率
        holder.setText(R.id.tv_left_odds, mContext.getString(R.string.odds) + item.getProportion1());
        // Same format as the left side, using proportion2.
        holder.setText(R.id.tv_right_odds, mContext.getString(R.string.odds) + item.getProportion2());

        //点击左右
        holder.addOnClickListener(R.id.ll_left, R.id.ll_right);

        //PK进度条
        PkProgressBar pkProgressBar = holder.getView(R.id.pkProgressBar);

        //左右值
        pkProgressBar.postDelayed(new Runnable() {
            // Each side's share is its stake divided by the total, rounded half-up to two
            // decimals. For example, stakes of 1 and 2 give a sum of 3, so left is 0.33 and right
            // is 0.67. A side with a stake of zero or less keeps 0 and skips the division, so two
            // zero stakes never divide by a zero sum. The shares are rounded separately, so they
            // need not add up to exactly 1.
            @Override
            public void run() {
                int sum = item.getOption1_money() + item.getOption2_money();
                float left = 0;
                float right = 0;
                if (Integer.valueOf(item.getOption1_money()).intValue() > 0){
                    left = new BigDecimal(item.getOption1_money()).divide(new BigDecimal(sum), 2, RoundingMode.HALF_UP).floatValue();
                }
                if (Integer.valueOf(item.getOption2_money()).intValue() > 0){
                    right = new BigDecimal(item.getOption2_money()).divide(new BigDecimal(sum), 2, RoundingMode.HALF_UP).floatValue();
                }
                pkProgressBar.setProgress(left, right);
            }
        },100);

        // The raw stake totals are written right away; only the progress bar update waits for the
        // delayed runnable.
        holder.setText(R.id.tv_left_value, String.valueOf(item.getOption1_money()));
        holder.setText(R.id.tv_right_value, String.valueOf(item.getOption2_money()));
    }

    /**
     * Runs on a payload refresh instead of convert and repeats convert's duration logic, so the
     * two copies must change together.
     */
    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, BettingBean item, @NonNull List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        //时长
        if (item.getResult() > 0) {
            //已结束
            helper.getView(R.id.tv_duration).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_duration).setVisibility(View.VISIBLE);
            if (item.getEnd_time() > 0) {
                helper.setText(R.id.tv_duration, ToolUtil.getStringTime(item.getEnd_time()) + mContext.getString(R.string.guess_time_duration_text_one));
            } else {
                helper.setText(R.id.tv_duration, mContext.getString(R.string.guess_time_duration_text_two));
            }
        }
    }
}
