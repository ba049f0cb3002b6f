/*
 * Binds each match of an expert plan to a card with match status, a league, day and time line, and
 * team names and logos. Each card holds a nested list of the match's lottery picks. The sport
 * label comes from a type that the host sets once for the whole adapter. Taps on either team name
 * are reported as child clicks.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertLotteryBean;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看方案
 */
public class PlanDetailAdapter extends BaseQuickAdapter<ExpertMatchBean, BaseViewHolder> {

    private int mType;//0=足球，1=篮球

    /**
     * Set this before rows are bound; rows already shown keep their label until rebound. Any value
     * other than 0 shows basketball.
     */
    public void setType(int type) {
        mType = type;
    }

    public PlanDetailAdapter(int layoutResId, List<ExpertMatchBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertMatchBean item) {
        helper.addOnClickListener(R.id.tv_home_name);
        helper.addOnClickListener(R.id.tv_away_name);
        helper.setText(R.id.tv_lottery_type, mType == 0 ? mContext.getString(R.string.lottery_football) : mContext.getString(R.string.lottery_basketball));
        // Status 1 is in progress and 2 is finished; every other value, 0 included, shows not
        // started.
        if (item.getMatch_status() == 1) {
            helper.setText(R.id.tv_match_status, mContext.getString(R.string.match_starting));
        } else if (item.getMatch_status() == 2) {
            helper.setText(R.id.tv_match_status, mContext.getString(R.string.match_end));
        } else {
            helper.setText(R.id.tv_match_status, mContext.getString(R.string.match_not_start));
        }
        // Parts are joined only when present. For example, comp "ABC", day "Mon" and time "19:30"
        // give "ABC | Mon 19:30". With no comp the text starts at the day.
        String time = "";
        if (!TextUtils.isEmpty(item.getShort_comp())) {
            time += item.getShort_comp() + " | ";
        }
        if (!TextUtils.isEmpty(item.getSun_moon())) {
            time += item.getSun_moon() + " ";
        }
        if (!TextUtils.isEmpty(item.getTime())) {
            time += item.getTime();
        }
        helper.setText(R.id.tv_desc, time);
        if (!TextUtils.isEmpty(item.getShort_home())) {
            helper.setText(R.id.tv_home_name, item.getShort_home());
        } else {
            helper.setText(R.id.tv_home_name, "");
        }
        ImageView imageHome = helper.getView(R.id.iv_home_logo);
        GlideUtil.loadTeamImageDefault(mContext, item.getHome_logo(), imageHome);
        if (!TextUtils.isEmpty(item.getShort_away())) {
            helper.setText(R.id.tv_away_name, item.getShort_away());
        } else {
            helper.setText(R.id.tv_away_name, "");
        }
        ImageView awayImage = helper.getView(R.id.iv_away_logo);
        GlideUtil.loadTeamImageDefault(mContext, item.getAway_logo(), awayImage);

        List<ExpertLotteryBean> list = item.getMatch();
        // A missing pick list is replaced with an empty one, so the nested list shows nothing.
        if (list == null) {
            list = new ArrayList<>();
        }
        RecyclerView rvLottery = helper.getView(R.id.rv_lottery);
        // Each bind builds a new nested adapter and layout manager, so a recycled row never shows
        // the previous match's picks.
        PlanLotteryAdapter watchLotteryAdapter = new PlanLotteryAdapter(R.layout.item_plan_lottery, list);
        rvLottery.setLayoutManager(new LinearLayoutManager(mContext));
        rvLottery.setAdapter(watchLotteryAdapter);
    }
}
