/*
 * Binds purchased expert plans to cards showing the expert's avatar, name and intro, and recent
 * record badges. Each card also shows hit rate and title, up to two match summaries, time, view
 * count and a payment state. Every bind rewrites each view's visibility and text, so recycled rows
 * never keep another plan's values. The avatar tap is reported as a child click.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * 已购比赛方案
 */
public class PurchasePlanAdapter extends BaseQuickAdapter<ExpertPlanBean, BaseViewHolder> {

    public PurchasePlanAdapter(int layoutResId, List<ExpertPlanBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertPlanBean item) {
        // Reported through BaseQuickAdapter's item-child click listener, so the host can open the
        // expert's page.
        helper.addOnClickListener(R.id.iv_avatar);
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        GlideUtil.loadUserImageDefault(mContext, item.getDynamics_avatar(), avatarView);
        if (!TextUtils.isEmpty(item.getDynamics_nickname())) {
            helper.setText(R.id.tv_name, item.getDynamics_nickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getDynamics_introduction())) {
            helper.setText(R.id.tv_introduction, item.getDynamics_introduction());
        } else {
            helper.setText(R.id.tv_introduction, "");
        }

        TextView tvScoreOne = helper.getView(R.id.tv_score_one);
        // The record line is shown only when the expert has recent plans. The total and win counts
        // fill the format string in that order.
        if (item.getTonum() > 0) {
            tvScoreOne.setVisibility(View.VISIBLE);
            tvScoreOne.setText(String.format(mContext.getString(R.string.expert_recent_score_text_one), item.getTonum(), item.getWinnum()));
        } else {
            tvScoreOne.setVisibility(View.GONE);
        }

        TextView tvScoreTwo = helper.getView(R.id.tv_score_two);
        int redNum = item.getRednum();
        if (redNum > 2) {//连红数大于2时显示
            tvScoreTwo.setVisibility(View.VISIBLE);
            tvScoreTwo.setText(item.getRednum() + mContext.getString(R.string.red_num));
        } else {
            tvScoreTwo.setVisibility(View.GONE);
        }

        // Rate is shown as given plus "%", so 65 shows "65%".
        helper.setText(R.id.tv_hit_rate, item.getWin_rate() + "%");

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_content, item.getTitle());
        } else {
            helper.setText(R.id.tv_content, "");
        }

        // getMatch must not be null here, since size is read directly. Only the first two matches
        // are shown; any more are ignored.
        if (item.getMatch().size() > 0) {
            helper.getView(R.id.ll_match_one).setVisibility(View.VISIBLE);
            // The match list is cast per element, so its entries must be ExpertMatchBean.
            ExpertMatchBean expertMatchBean = (ExpertMatchBean) item.getMatch().get(0);
            // Plan type 0 is football; any other value shows basketball, for both match rows.
            helper.setText(R.id.tv_league_one, item.getType() == 0 ? mContext.getString(R.string.lottery_football) : mContext.getString(R.string.lottery_basketball));
            // Each present part ends with a space. For example, "Mon", "19:30", "ABC", "H" and "A"
            // give "Mon 19:30 ABC H VS A".
            String time = "";
            if (!TextUtils.isEmpty(expertMatchBean.getSun_moon())) {
                time += expertMatchBean.getSun_moon() + " ";
            }
            if (!TextUtils.isEmpty(expertMatchBean.getTime())) {
                time += expertMatchBean.getTime() + " ";
            }
            if (!TextUtils.isEmpty(expertMatchBean.getShort_comp())) {
                time += expertMatchBean.getShort_comp() + " ";
            }
            // The versus part is added only when both team names are present.
            if (!TextUtils.isEmpty(expertMatchBean.getShort_home()) && !TextUtils.isEmpty(expertMatchBean.getShort_away())) {
                time += expertMatchBean.getShort_home() + " VS " + expertMatchBean.getShort_away();
            }
            helper.setText(R.id.tv_match_one, time);
            if (expertMatchBean.getStatus() == 1) {//1取消
                helper.getView(R.id.tv_match_cancel_one).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_match_cancel_one).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_match_one).setVisibility(View.GONE);
        }
        // Second row uses the same layout rules as the first, reading match index 1.
        if (item.getMatch().size() > 1) {
            helper.getView(R.id.ll_match_two).setVisibility(View.VISIBLE);
            ExpertMatchBean matchBean = (ExpertMatchBean) item.getMatch().get(1);
            helper.setText(R.id.tv_league_two, item.getType() == 0 ? mContext.getString(R.string.lottery_football) : mContext.getString(R.string.lottery_basketball));
            String time = "";
            if (!TextUtils.isEmpty(matchBean.getSun_moon())) {
                time += matchBean.getSun_moon() + " ";
            }
            if (!TextUtils.isEmpty(matchBean.getTime())) {
                time += matchBean.getTime() + " ";
            }
            if (!TextUtils.isEmpty(matchBean.getShort_comp())) {
                time += matchBean.getShort_comp() + " ";
            }
            if (!TextUtils.isEmpty(matchBean.getShort_home()) && !TextUtils.isEmpty(matchBean.getShort_away())) {
                time += matchBean.getShort_home() + " VS " + matchBean.getShort_away();
            }
            helper.setText(R.id.tv_match_two, time);
            if (matchBean.getStatus() == 1) {//1取消
                helper.getView(R.id.tv_match_cancel_two).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_match_cancel_two).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_match_two).setVisibility(View.GONE);
        }
        // Plan-level day and time, separated by one space when both exist; without a day the time
        // stands alone.
        String time = "";
        if (!TextUtils.isEmpty(item.getSun_moon())) {
            time = item.getSun_moon() + " ";
        }
        if (!TextUtils.isEmpty(item.getTime())) {
            time += item.getTime();
        }
        helper.setText(R.id.tv_time, time);
        // View count is shown as a plain number.
        helper.setText(R.id.tv_watch_num, String.valueOf(item.getSeenumber()));
        //2（部分退款）3(交易失败)
        if (item.getPay_status() == 2) {
            helper.setText(R.id.tv_state, mContext.getString(R.string.part_refund));//部分退款
        } else if (item.getPay_status() == 3) {
            helper.setText(R.id.tv_state, mContext.getString(R.string.trade_fail));
        } else {
            // Every pay status other than 2 or 3 shows success.
            helper.setText(R.id.tv_state, mContext.getString(R.string.trade_success));
        }
    }
}
