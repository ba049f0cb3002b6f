/*
 * Binds each expert plan to one list row: the expert's avatar and texts, a record line and a
 * red-run line shown only when their counts qualify, the title, up to two match lines, time,
 * views, price and a result badge. Every view that can hide is set in both branches, so a recycled
 * row keeps nothing from its last plan; bindMatch fills the two match slots by the same rule.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * Plans with their expert: avatar, name, record, hit rate, the plan's title and first two
 * matches, time, views, price and result.
 */
public class ExpertAdapter extends BaseQuickAdapter<ExpertPlanBean, BaseViewHolder> {

    public ExpertAdapter(int layoutResId, List<ExpertPlanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertPlanBean item) {
        GlideUtil.loadUserImageDefault(mContext, item.getDynamics_avatar(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, text(item.getDynamics_nickname()));
        helper.setText(R.id.tv_introduction, text(item.getDynamics_introduction()));
        if (item.getTonum() > 0) {
            helper.getView(R.id.tv_score_one).setVisibility(View.VISIBLE);
            // Shown only when tonum is above 0; the format string gets tonum, then winnum.
            helper.setText(R.id.tv_score_one, String.format(mContext.getString(R.string.expert_recent_score_text_one),
                    item.getTonum(), item.getWinnum()));
        } else {
            helper.getView(R.id.tv_score_one).setVisibility(View.GONE);
        }
        // The red-run count shows only from 3 up: rednum 2 hides it, while 3 shows "3" followed by
        // the red_num string. The text is still set while hidden.
        helper.getView(R.id.tv_score_two).setVisibility(item.getRednum() > 2 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_score_two, item.getRednum() + mContext.getString(R.string.red_num));
        helper.setText(R.id.tv_hit_rate, item.getWin_rate() + "%");
        helper.setText(R.id.tv_content, text(item.getTitle()));
        List<ExpertMatchBean> matches = item.getMatch();
        // Each slot takes the match at its index only when the list is long enough, so a null or
        // short list passes null and bindMatch hides that slot; a third match is never shown.
        bindMatch(helper, item, matches != null && matches.size() > 0 ? matches.get(0) : null,
                R.id.ll_match_one, R.id.tv_league_one, R.id.tv_match_one);
        bindMatch(helper, item, matches != null && matches.size() > 1 ? matches.get(1) : null,
                R.id.ll_match_two, R.id.tv_league_two, R.id.tv_match_two);
        helper.setText(R.id.tv_time, (TextUtils.isEmpty(item.getSun_moon()) ? "" : item.getSun_moon() + " ") + text(item.getTime()));
        helper.setText(R.id.tv_watch_num, String.valueOf(item.getSeenumber()));
        // A price of 0 shows the free string; any other price shows the number followed by the
        // coin unit.
        helper.setText(R.id.tv_coin, item.getMoney() == 0 ? mContext.getString(R.string.free)
                : item.getMoney() + mContext.getString(R.string.unit_coin));
        ImageView ivResult = helper.getView(R.id.iv_result);
        Integer result = item.getResult();
        // result is an Integer, so it can be null; null or any value outside 0 to 3 hides the
        // badge, and 0 to 3 index the icons in order, e.g. 2 picks the win_half icon.
        if (result != null && result >= 0 && result <= 3) {
            int[] icons = {R.mipmap.icon_expert_plan_lose3, R.mipmap.icon_expert_plan_win3,
                    R.mipmap.icon_expert_plan_win_half3, R.mipmap.icon_expert_plan_zou3};
            ivResult.setVisibility(View.VISIBLE);
            ivResult.setBackgroundResource(icons[result]);
        } else {
            ivResult.setVisibility(View.GONE);
        }
    }

    /** One match line: the lottery, then "time league home VS away"; hidden without a match. */
    private void bindMatch(BaseViewHolder helper, ExpertPlanBean plan, ExpertMatchBean match, int rootId, int leagueId, int matchId) {
        helper.getView(rootId).setVisibility(match == null ? View.GONE : View.VISIBLE);
        if (match == null) {
            return;
        }
        helper.setText(leagueId, mContext.getString(plan.getType() == 0 ? R.string.lottery_football : R.string.lottery_basketball));
        // Each non-empty part is followed by one space, and the teams join only when both names
        // exist; with no sun_moon, time "20:00", league "EPL" and teams A and B, the line reads
        // "20:00 EPL A VS B".
        String line = "";
        if (!TextUtils.isEmpty(match.getSun_moon())) {
            line += match.getSun_moon() + " ";
        }
        if (!TextUtils.isEmpty(match.getTime())) {
            line += match.getTime() + " ";
        }
        if (!TextUtils.isEmpty(match.getShort_comp())) {
            line += match.getShort_comp() + " ";
        }
        if (!TextUtils.isEmpty(match.getShort_home()) && !TextUtils.isEmpty(match.getShort_away())) {
            line += match.getShort_home() + " VS " + match.getShort_away();
        }
        helper.setText(matchId, line);
    }

    /**
     * Turns null into "" for setText.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
