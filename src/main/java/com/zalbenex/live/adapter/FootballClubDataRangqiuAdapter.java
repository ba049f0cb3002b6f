/*
 * Binds one row per ClubDataIndexBean from its win and lose fields. The row shows the name, the
 * count, the two tallies with their rates, and a strip of coloured labels, one per token of the
 * bean's comma-separated match string. The background alternates by layout position: even
 * positions get c_FAFAFA and odd positions white.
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
 * 球队详情-球队资料-近期让球
 */
public class FootballClubDataRangqiuAdapter extends BaseQuickAdapter<ClubDataIndexBean, BaseViewHolder> {
    public FootballClubDataRangqiuAdapter(int layoutResId, List<ClubDataIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataIndexBean item) {

        // Both branches set a colour so a recycled row never keeps the shade from its old
        // position.
        if ((helper.getLayoutPosition() + 1) % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_count, String.valueOf(item.getNum()));
        // The win and lose tallies are shown with String.valueOf and the rates with a percent sign
        // appended. None of these values is formatted further here.
        helper.setText(R.id.tv_win, String.valueOf(item.getWin_num()));
        helper.setText(R.id.tv_lose, String.valueOf(item.getLose_num()));

        helper.setText(R.id.tv_win_rate, item.getWin_rate() + "%");
        helper.setText(R.id.tv_lose_rate, item.getLose_rate() + "%");

        LinearLayout llRecentScore = helper.getView(R.id.ll_recent_score);
        // The container is reused across binds, so its children are removed first. Skipping this
        // would stack labels from every earlier item shown in the row.
        llRecentScore.removeAllViews();
        if (!TextUtils.isEmpty(item.getMatch_str())) {
            // For example, "1,2,0" builds win in c_FB644A, lose in c_51CD6D, and
            // football_match_analysis_text6 in c_468AD5. A null or empty match string adds no
            // labels and leaves the strip empty.
            String match[] = item.getMatch_str().split(",");
            for (int j = 0; j < match.length; j++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                // The size is 12 scaled pixels, the unit setTextSize(float) uses.
                textView.setTextSize(12);
                if ("1".equals(match[j])) {
                    textView.setText(mContext.getString(R.string.win));
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_FB644A));
                } else if ("2".equals(match[j])) {
                    textView.setText(mContext.getString(R.string.lose));
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_51CD6D));
                } else {
                    textView.setText(mContext.getString(R.string.football_match_analysis_text6));
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_468AD5));
                }
                llRecentScore.addView(textView);
            }
        }


    }
}
