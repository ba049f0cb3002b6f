/*
 * Binds each ranked expert to a row: the place from the row's layout position, then avatar and
 * name that prefer the dynamics fields over the plain ones, hit rate, a record line and the follow
 * button. The button's taps reach the adapter's item child click listener, its label follows the
 * follow flag, and it is hidden on the signed-in user's own row.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertRankingBean;
import com.zalbenex.live.util.GlideUtil;

import java.util.List;

/**
 * Ranked experts: place, avatar, name, hit rate and record, and a follow button that becomes
 * "message" once followed (its taps go to the child click listener).
 */
public class ExpertRankingRightAdapter extends BaseQuickAdapter<ExpertRankingBean, BaseViewHolder> {

    public ExpertRankingRightAdapter(int layoutResId, List<ExpertRankingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertRankingBean item) {
        // Registers tv_follow for item child clicks, so the host decides what a tap on it does.
        helper.addOnClickListener(R.id.tv_follow);
        helper.setText(R.id.tv_rank, String.valueOf(helper.getLayoutPosition() + 1));
        String avatar = !TextUtils.isEmpty(item.getDynamics_avatar()) ? item.getDynamics_avatar() : item.getAvatar();
        GlideUtil.loadUserImageDefault(mContext, avatar, (ImageView) helper.getView(R.id.iv_avatar));
        String name = !TextUtils.isEmpty(item.getDynamics_nickname()) ? item.getDynamics_nickname() : item.getNickname();
        helper.setText(R.id.tv_name, name == null ? "" : name);
        helper.setText(R.id.tv_hit_rate, item.getWin_rate() + "%");
        helper.setText(R.id.tv_record, String.format(mContext.getString(R.string.expert_recent_score_text_one),
                item.getTonum(), item.getWinnum()) + "  " + item.getRednum() + mContext.getString(R.string.red_num));
        // is_follow 1 labels the button with the private_message string; any other value shows
        // follow.
        helper.setText(R.id.tv_follow, mContext.getString(item.getIs_follow() == 1 ? R.string.private_message : R.string.follow));
        // No follow button on one's own row.
        boolean self = String.valueOf(item.getUid()).equals(CommonAppConfig.getInstance().getUid());
        // The uid is turned into a string before it is compared with the config uid; when they
        // differ, or the config uid is null, the button shows.
        helper.getView(R.id.tv_follow).setVisibility(self ? View.GONE : View.VISIBLE);
    }
}
