/*
 * Binds one basketball match per row: a collect icon; the league title and team names in a
 * language taken from a stored preference; the match time; the status with time left; the first
 * four score entries and the total for each team; and either an anchor avatar or a live icon. Taps
 * on iv_collect reach the caller through the adapter's child-click callback, while a tap on the
 * anchor avatar opens LiveDetailActivity directly. The language preference is read again on every
 * bind, so a change shows up on the next refresh.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.model.BasketballMatchBean;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.SpUtil;

import java.util.List;

public class BasketballMatchInnerAdapter extends BaseQuickAdapter<BasketballMatchBean, BaseViewHolder> {
    public BasketballMatchInnerAdapter(int layoutResId, @Nullable List<BasketballMatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketballMatchBean item) {

        // Registers iv_collect for the caller's OnItemChildClickListener. The selected state set
        // below only mirrors is_collect and is not toggled here.
        helper.addOnClickListener(R.id.iv_collect);

        ImageView ivCollect = helper.getView(R.id.iv_collect);
        // is_collect 1 selects the icon, and any other value clears it, which recycled rows need.
        if (item.getIs_collect() == 1) {
            ivCollect.setSelected(true);
        } else {
            ivCollect.setSelected(false);
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvRound = helper.getView(R.id.tv_round);
        TextView tvTeamNameOne = helper.getView(R.id.tv_team_name_one);
        TextView tvTeamNameTwo = helper.getView(R.id.tv_team_name_two);

        // Preference "1" picks the zht names and "2" picks the en names. Any other stored value
        // falls back to the zh names.
        if ("1".equals(SpUtil.getInstance().getStringValue("basketballLanguage"))) {
            if (!TextUtils.isEmpty(item.getShort_name_zht())) {
                tvTitle.setText(item.getShort_name_zht());
            } else {
                tvTitle.setText("");
            }

            // Each team object is checked for null before its name is read, and a missing team or
            // name shows an empty string.
            if (item.getHome_team_data() != null && !TextUtils.isEmpty(item.getHome_team_data().getShort_name_zht())) {
                tvTeamNameOne.setText(item.getHome_team_data().getShort_name_zht());
            } else {
                tvTeamNameOne.setText("");
            }

            if (item.getAway_team_data() != null && !TextUtils.isEmpty(item.getAway_team_data().getShort_name_zht())) {
                tvTeamNameTwo.setText(item.getAway_team_data().getShort_name_zht());
            } else {
                tvTeamNameTwo.setText("");
            }
        } else if ("2".equals(SpUtil.getInstance().getStringValue("basketballLanguage"))) {
            if (!TextUtils.isEmpty(item.getShort_name_en())) {
                tvTitle.setText(item.getShort_name_en());
            } else {
                tvTitle.setText("");
            }

            if (item.getHome_team_data() != null && !TextUtils.isEmpty(item.getHome_team_data().getShort_name_en())) {
                tvTeamNameOne.setText(item.getHome_team_data().getShort_name_en());
            } else {
                tvTeamNameOne.setText("");
            }

            if (item.getAway_team_data() != null && !TextUtils.isEmpty(item.getAway_team_data().getShort_name_en())) {
                tvTeamNameTwo.setText(item.getAway_team_data().getShort_name_en());
            } else {
                tvTeamNameTwo.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(item.getShort_name_zh())) {
                tvTitle.setText(item.getShort_name_zh());
            } else {
                tvTitle.setText("");
            }

            if (item.getHome_team_data() != null && !TextUtils.isEmpty(item.getHome_team_data().getShort_name_zh())) {
                tvTeamNameOne.setText(item.getHome_team_data().getShort_name_zh());
            } else {
                tvTeamNameOne.setText("");
            }

            if (item.getAway_team_data() != null && !TextUtils.isEmpty(item.getAway_team_data().getShort_name_zh())) {
                tvTeamNameTwo.setText(item.getAway_team_data().getShort_name_zh());
            } else {
                tvTeamNameTwo.setText("");
            }
        }

        if (!TextUtils.isEmpty(item.getMatch_time())) {
            tvTime.setText(item.getMatch_time());
        } else {
            tvTime.setText("");
        }

        // Status and time left are concatenated with no separator, so "S" and "T" give "ST". Time
        // left alone is never shown without a status.
        if (!TextUtils.isEmpty(item.getStatus_name())) {
            if (!TextUtils.isEmpty(item.getTime_left())) {
                tvRound.setText(item.getStatus_name() + item.getTime_left());
            } else {
                tvRound.setText(item.getStatus_name());
            }
        } else {
            tvRound.setText("");
        }

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImageView ivAnchor = helper.getView(R.id.iv_anchor);

        // The score lists are read at indexes 0 to 3 directly, so each list must hold at least
        // four entries when it is bound.
        helper.setText(R.id.tv_home_round_one, String.valueOf(item.getHome_scores().get(0)));
        helper.setText(R.id.tv_home_round_two, String.valueOf(item.getHome_scores().get(1)));
        helper.setText(R.id.tv_home_round_three, String.valueOf(item.getHome_scores().get(2)));
        helper.setText(R.id.tv_home_round_four, String.valueOf(item.getHome_scores().get(3)));
        helper.setText(R.id.tv_home_round_total, String.valueOf(item.getHome_scores_total()));

        helper.setText(R.id.tv_away_round_one, String.valueOf(item.getAway_scores().get(0)));
        helper.setText(R.id.tv_away_round_two, String.valueOf(item.getAway_scores().get(1)));
        helper.setText(R.id.tv_away_round_three, String.valueOf(item.getAway_scores().get(2)));
        helper.setText(R.id.tv_away_round_four, String.valueOf(item.getAway_scores().get(3)));
        helper.setText(R.id.tv_away_round_total, String.valueOf(item.getAway_scores_total()));

        // Only an anchor with an id above 0 counts; an anchor object whose id is 0 or less is
        // handled like no anchor at all.
        if (item.getAnchor() != null && item.getAnchor().getId() > 0) {
            ivLogo.setVisibility(View.GONE);
            ivAnchor.setVisibility(View.VISIBLE);
            GlideUtil.loadUserImageDefault(mContext, item.getAnchor().getAvatar(), ivAnchor);
            // The listener captures this item, and a tap passes the anchor id, the constant 2 and
            // the anchor's match id.
            ivAnchor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveDetailActivity.forward(mContext, item.getAnchor().getId(), 2, item.getAnchor().getMatch_id());
                }
            });
        } else {
            ivAnchor.setVisibility(View.GONE);
            // The listener is cleared so that a recycled row cannot still open a previous match's
            // anchor.
            ivAnchor.setOnClickListener(null);
            // Without an anchor, mlive 0 hides the logo icon, and any other value shows the
            // animation icon.
            if (item.getMlive() == 0) {
                ivLogo.setVisibility(View.GONE);
            } else {
                ivLogo.setVisibility(View.VISIBLE);
                ivLogo.setImageResource(R.mipmap.icon_match_animation);
            }
        }
    }
}
