/*
 * Binds one row per ClubDataIndexBean from its big and min fields. The row shows the name, a
 * count, the two tallies with their rates, and a strip of small coloured labels. The labels are
 * built one per token of the bean's comma-separated match string. The background alternates white
 * and c_FAFAFA by layout position: even positions are grey and odd positions white.
 */
package com.zalbenex.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ClubDataIndexBean;

import java.util.List;

/**
 * 球队详情-球队资料-近期大小球
 */
public class FootballClubDataDaXiaoQiuAdapter extends BaseQuickAdapter<ClubDataIndexBean, BaseViewHolder> {
    public FootballClubDataDaXiaoQiuAdapter(int layoutResId, List<ClubDataIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataIndexBean item) {

        if ((helper.getLayoutPosition() + 1) % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }
        // An empty or null name writes an empty string. This clears a recycled row that still
        // shows an earlier team's name.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_count, String.valueOf(item.getNum()));
        helper.setText(R.id.tv_win, String.valueOf(item.getBig_num()));
        helper.setText(R.id.tv_lose, String.valueOf(item.getMin_num()));

        // Each rate is printed as given, with a percent sign appended and no rounding here.
        helper.setText(R.id.tv_win_rate, item.getBig_rate() + "%");
        helper.setText(R.id.tv_lose_rate, item.getMin_rate() + "%");

        LinearLayout llRecentScore = helper.getView(R.id.ll_recent_score);
        // The container belongs to a recycled row, so its old labels are removed first. Without
        // this, every rebind would add more labels after the previous strip.
        llRecentScore.removeAllViews();
        if (!TextUtils.isEmpty(item.getMatch_str())) {
            // For example, "1,2,0" yields three labels: big in c_FB644A, small in c_51CD6D, then
            // zou in c_468AD5. An empty middle token, as in "1,,2", also falls to the last branch.
            String match[] = item.getMatch_str().split(",");
            for (int j = 0; j < match.length; j++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                // The label size is 12 scaled pixels, the unit TextView.setTextSize(float) uses.
                textView.setTextSize(12);
                if ("1".equals(match[j])) {
                    textView.setText(mContext.getString(R.string.big));
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_FB644A));
                } else if ("2".equals(match[j])) {
                    textView.setText(mContext.getString(R.string.small));
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_51CD6D));
                } else {
                    textView.setText(mContext.getString(R.string.zou));
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_468AD5));
                }
                llRecentScore.addView(textView);
            }
        }


    }
}
