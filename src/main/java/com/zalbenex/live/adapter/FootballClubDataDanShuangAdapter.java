/*
 * Binds one row per ClubDataIndexBean from its single and double fields. The row shows the name,
 * the count, the two tallies with their rates, and a strip of labels, one per token of the
 * comma-separated match string. Striping and the clearing of recycled views follow the same rules
 * as the big and small version of this row.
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
 * 球队详情-球队资料-近期单双
 */
public class FootballClubDataDanShuangAdapter extends BaseQuickAdapter<ClubDataIndexBean, BaseViewHolder> {
    public FootballClubDataDanShuangAdapter(int layoutResId, List<ClubDataIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubDataIndexBean item) {

        if ((helper.getLayoutPosition() + 1) % 2 == 0) {
            helper.getView(R.id.ll_root).setBackgroundColor(Color.WHITE);
        } else {
            helper.getView(R.id.ll_root).setBackgroundColor(mContext.getResources().getColor(R.color.c_FAFAFA));
        }
        // A null or empty name writes an empty string, so a recycled row loses its previous name.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_count, String.valueOf(item.getNum()));
        // The single and double tallies go into the cells with the tv_win and tv_lose ids. Their
        // rates go into tv_win_rate and tv_lose_rate.
        helper.setText(R.id.tv_win, String.valueOf(item.getSingle_num()));
        helper.setText(R.id.tv_lose, String.valueOf(item.getDouble_num()));

        helper.setText(R.id.tv_win_rate, item.getSingle_rate() + "%");
        helper.setText(R.id.tv_lose_rate, item.getDouble_rate() + "%");

        LinearLayout llRecentScore = helper.getView(R.id.ll_recent_score);
        // Old labels are removed before new ones are added. Otherwise a rebound row would keep the
        // previous team's strip and append to it.
        llRecentScore.removeAllViews();
        if (!TextUtils.isEmpty(item.getMatch_str())) {
            String match[] = item.getMatch_str().split(",");
            for (int j = 0; j < match.length; j++) {
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setTextSize(12);
                // Only the exact token "0" gives single in c_FB644A. Every other token, including
                // an empty one, gives double_text in c_51CD6D. For example, "0,1,0" shows single,
                // double, single.
                if ("0".equals(match[j])) {
                    textView.setText(mContext.getString(R.string.single));
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_FB644A));
                } else {
                    textView.setText(mContext.getString(R.string.double_text));
                    textView.setTextColor(mContext.getResources().getColor(R.color.c_51CD6D));
                }
                llRecentScore.addView(textView);
            }
        }


    }
}
