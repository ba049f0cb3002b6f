/*
 * Fills one row of an expert plan list from an ExpertPlanBean: a title, up to two match lines, a
 * publish time, a view count, a price, a result badge and a review-status footer. Only the first
 * two entries of the plan's match list are shown, each in its own fixed block (ll_match_one,
 * ll_match_two). Each view that one branch shows or fills is also set or hidden in the other
 * branch, so a recycled row never keeps an earlier plan's state.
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

import java.util.List;

/**
 * 专家计划列表
 */

public class ExpertTwoAdapter extends BaseQuickAdapter<ExpertPlanBean, BaseViewHolder> {

    public ExpertTwoAdapter(int layoutResId, List<ExpertPlanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertPlanBean item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_content, item.getTitle());
        } else {
            helper.setText(R.id.tv_content, "");
        }
        // getMatch() is used without a null check, so the plan must carry a list, which may be
        // empty. The checks against 0 and 1 decide how many blocks show; for example, one match
        // shows block one and hides block two.
        if (item.getMatch().size() > 0) {
            helper.getView(R.id.ll_match_one).setVisibility(View.VISIBLE);
            ExpertMatchBean expertMatchBean = item.getMatch().get(0);
            // The sport label comes from the plan's type, not from the match. A type of 0 gives
            // the football string and any other value gives the basketball string.
            if (item.getType() == 0) {
                helper.setText(R.id.tv_league_one, mContext.getString(R.string.lottery_football));
            } else {
                helper.setText(R.id.tv_league_one, mContext.getString(R.string.lottery_basketball));
            }
            // Builds the match line from optional parts, each followed by a space only when
            // present. For example, sun_moon "A", time "20:00", no comp, home "H" and away "G"
            // give "A 20:00 H VS G".
            String timeStr = "";
            if (!TextUtils.isEmpty(expertMatchBean.getSun_moon())) {
                timeStr = expertMatchBean.getSun_moon() + " ";
            }
            if (!TextUtils.isEmpty(expertMatchBean.getTime())) {
                timeStr += expertMatchBean.getTime() + " ";
            }
            if (!TextUtils.isEmpty(expertMatchBean.getShort_comp())) {
                timeStr += expertMatchBean.getShort_comp() + " ";
            }
            // Teams are added only when both short names are non-empty; if either is missing,
            // neither name is shown.
            if (!TextUtils.isEmpty(expertMatchBean.getShort_home()) && !TextUtils.isEmpty(expertMatchBean.getShort_away())) {
                timeStr += expertMatchBean.getShort_home() + " VS " + expertMatchBean.getShort_away();
            }
            helper.setText(R.id.tv_match_one, timeStr);
            // A match status of 1 shows the cancelled marker; every other status hides it.
            if (expertMatchBean.getStatus() == 1) {
                helper.getView(R.id.tv_match_cancel_one).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_match_cancel_one).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_match_one).setVisibility(View.GONE);
        }
        // Repeats the first block's logic for the match at index 1.
        if (item.getMatch().size() > 1) {
            helper.getView(R.id.ll_match_two).setVisibility(View.VISIBLE);
            ExpertMatchBean expertMatchBean = item.getMatch().get(1);
            if (item.getType() == 0) {
                helper.setText(R.id.tv_league_two, mContext.getString(R.string.lottery_football));
            } else {
                helper.setText(R.id.tv_league_two, mContext.getString(R.string.lottery_basketball));
            }
            String timeStr = "";
            if (!TextUtils.isEmpty(expertMatchBean.getSun_moon())) {
                timeStr = expertMatchBean.getSun_moon() + " ";
            }
            if (!TextUtils.isEmpty(expertMatchBean.getTime())) {
                timeStr += expertMatchBean.getTime() + " ";
            }
            if (!TextUtils.isEmpty(expertMatchBean.getShort_comp())) {
                timeStr += expertMatchBean.getShort_comp() + " ";
            }
            if (!TextUtils.isEmpty(expertMatchBean.getShort_home()) && !TextUtils.isEmpty(expertMatchBean.getShort_away())) {
                timeStr += expertMatchBean.getShort_home() + " VS " + expertMatchBean.getShort_away();
            }
            helper.setText(R.id.tv_match_two, timeStr);
            if (expertMatchBean.getStatus() == 1) {
                helper.getView(R.id.tv_match_cancel_two).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_match_cancel_two).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_match_two).setVisibility(View.GONE);
        }
        // The plan's own time joins sun_moon and time with one space. Unlike the match lines, it
        // has no trailing space after the time.
        String timeStr = "";
        if (!TextUtils.isEmpty(item.getSun_moon())) {
            timeStr = item.getSun_moon() + " ";
        }
        if (!TextUtils.isEmpty(item.getTime())) {
            timeStr += item.getTime();
        }
        helper.setText(R.id.tv_time, timeStr);
        helper.setText(R.id.tv_watch_num, String.valueOf(item.getSeenumber()));
        // A price of 0 shows the free label instead of the number.
        if (item.getMoney() == 0) {
            helper.setText(R.id.tv_coin, mContext.getString(R.string.free));
        } else {
            helper.setText(R.id.tv_coin, String.valueOf(item.getMoney()));
        }
        ImageView ivResult = helper.getView(R.id.iv_result);
        // getResult() returns an object that may be null. A null result, or any value outside 0 to
        // 3, hides the badge; the values 0, 1, 2 and 3 each select one of four icons.
        if (item.getResult() != null) {
            ivResult.setVisibility(View.VISIBLE);
            if (item.getResult() == 0) {
                ivResult.setBackgroundResource(R.mipmap.icon_expert_plan_lose3);
            } else if (item.getResult() == 1) {
                ivResult.setBackgroundResource(R.mipmap.icon_expert_plan_win3);
            } else if (item.getResult() == 2) {
                ivResult.setBackgroundResource(R.mipmap.icon_expert_plan_win_half3);
            } else if (item.getResult() == 3) {
                ivResult.setBackgroundResource(R.mipmap.icon_expert_plan_zou3);
            } else {
                ivResult.setVisibility(View.GONE);
            }
        } else {
            ivResult.setVisibility(View.GONE);
        }
        // Status 0 shows the footer with the applying text in c_E3AC72. Status 2 shows it with the
        // reject reason in c_F63131, or blank if there is none. In both cases the view count is
        // made INVISIBLE rather than GONE, so it keeps its layout space.
        if (item.getStatus() == 0) {
            helper.getView(R.id.fl_bottom).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reject, mContext.getString(R.string.expert_publish_applying));
            helper.setTextColor(R.id.tv_reject, mContext.getResources().getColor(R.color.c_E3AC72));
            helper.getView(R.id.tv_watch_num).setVisibility(View.INVISIBLE);
        } else if (item.getStatus() == 2) {
            helper.getView(R.id.fl_bottom).setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_reject, mContext.getResources().getColor(R.color.c_F63131));
            if (!TextUtils.isEmpty(item.getReject_reason())) {
                helper.setText(R.id.tv_reject, item.getReject_reason());
            } else {
                helper.setText(R.id.tv_reject, "");
            }
            helper.getView(R.id.tv_watch_num).setVisibility(View.INVISIBLE);
        } else {
            // Only this branch makes the view count visible again, undoing an INVISIBLE left on a
            // recycled row.
            helper.getView(R.id.fl_bottom).setVisibility(View.GONE);
            helper.getView(R.id.tv_watch_num).setVisibility(View.VISIBLE);
        }
    }
}
