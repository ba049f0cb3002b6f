/*
 * Binds each reserved match row from a FootballMatchBean. It fills the reserve toggle, title tint,
 * round, names, rankings, time, description, score and state, cards and a live or anchor badge in
 * the same way as the schedule adapter. It differs in three ways: there is no date header,
 * rankings show whenever they are positive without checking a preference, and the item's own type
 * field replaces a constructor-level type. Preferences read through SpUtil still choose the name
 * language and the card display.
 */
package com.zalbenex.live.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.SpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleReserveAdapter extends BaseQuickAdapter<FootballMatchBean, BaseViewHolder> {

    public ScheduleReserveAdapter(int layoutResId, List<FootballMatchBean> data) {
        super(layoutResId, data);
    }


    /**
     * Every view gets a value on each branch, so recycled rows never show data from an earlier
     * item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final FootballMatchBean item) {
        // Taps on the toggle go to the adapter's child-click listener. Only is_reserve == 1 marks
        // it selected.
        helper.addOnClickListener(R.id.iv_reserve);
        ImageView ivReserve = helper.getView(R.id.iv_reserve);
        if (item.getIs_reserve() == 1) {
            ivReserve.setSelected(true);
        } else {
            ivReserve.setSelected(false);
        }
        View view = helper.getView(R.id.tv_title);
        // primary_color must be a string Color.parseColor accepts, such as "#RRGGBB". Any other
        // value leaves the title without a tint.
        ColorStateList titleTint = null;
        if (!TextUtils.isEmpty(item.getPrimary_color())) {
            try {
                titleTint = ColorStateList.valueOf(Color.parseColor(item.getPrimary_color()));
            } catch (IllegalArgumentException e) {
                titleTint = null;
            }
        }
        // A null tint, from an empty or unparsable colour, clears any tint the recycled view still
        // held.
        view.setBackgroundTintList(titleTint);
        //设置比赛信息
        if (!TextUtils.isEmpty(item.getStage_info())) {
            helper.setText(R.id.tv_round, item.getStage_info());
        } else {
            helper.setText(R.id.tv_round, mContext.getString(R.string.league));
        }

        // "1" selects the _zht names, "2" the _en names, and any other footballLanguage value the
        // _zh names. An empty name in the chosen set is shown as blank.
        if ("1".equals(SpUtil.getInstance().getStringValue("footballLanguage"))) {
            if (!TextUtils.isEmpty(item.getCompetition_name_zht())) {
                helper.setText(R.id.tv_title, item.getCompetition_name_zht());
            } else {
                helper.setText(R.id.tv_title, "");
            }

            if (!TextUtils.isEmpty(item.getHome_team_name_zht())) {
                helper.setText(R.id.tv_team_name_one, item.getHome_team_name_zht());
            } else {
                helper.setText(R.id.tv_team_name_one, "");
            }

            if (!TextUtils.isEmpty(item.getAway_team_name_zht())) {
                helper.setText(R.id.tv_team_name_two, item.getAway_team_name_zht());
            } else {
                helper.setText(R.id.tv_team_name_two, "");
            }

        } else if ("2".equals(SpUtil.getInstance().getStringValue("footballLanguage"))) {
            if (!TextUtils.isEmpty(item.getCompetition_name_en())) {
                helper.setText(R.id.tv_title, item.getCompetition_name_en());
            } else {
                helper.setText(R.id.tv_title, "");
            }

            if (!TextUtils.isEmpty(item.getHome_team_name_en())) {
                helper.setText(R.id.tv_team_name_one, item.getHome_team_name_en());
            } else {
                helper.setText(R.id.tv_team_name_one, "");
            }

            if (!TextUtils.isEmpty(item.getAway_team_name_en())) {
                helper.setText(R.id.tv_team_name_two, item.getAway_team_name_en());
            } else {
                helper.setText(R.id.tv_team_name_two, "");
            }

        } else {
            if (!TextUtils.isEmpty(item.getCompetition_name_zh())) {
                helper.setText(R.id.tv_title, item.getCompetition_name_zh());
            } else {
                helper.setText(R.id.tv_title, "");
            }

            if (!TextUtils.isEmpty(item.getHome_team_name_zh())) {
                helper.setText(R.id.tv_team_name_one, item.getHome_team_name_zh());
            } else {
                helper.setText(R.id.tv_team_name_one, "");
            }

            if (!TextUtils.isEmpty(item.getAway_team_name_zh())) {
                helper.setText(R.id.tv_team_name_two, item.getAway_team_name_zh());
            } else {
                helper.setText(R.id.tv_team_name_two, "");
            }
        }

        // There is no ranking preference check here, so a positive rank is always shown in
        // brackets (7 becomes "[7]") and zero or less hides the view.
        if (item.getHome_rank() > 0) {
            helper.getView(R.id.tv_home_ranking).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_home_ranking, "[" + item.getHome_rank() + "]");
        } else {
            helper.getView(R.id.tv_home_ranking).setVisibility(View.GONE);
        }

        if (item.getAway_rank() > 0) {
            helper.getView(R.id.tv_away_ranking).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_away_ranking, "[" + item.getAway_rank() + "]");
        } else {
            helper.getView(R.id.tv_away_ranking).setVisibility(View.GONE);
        }

        // time is in seconds as a decimal string and is scaled by 1000 to milliseconds before
        // formatting to HH:mm. Non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_time, timeStamp2Date(String.valueOf(Long.parseLong(item.getTime()) * 1000L)));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // The item's own type decides the description: type 1 always shows the exponent string,
        // while other types show it only for status 1 and show half-time and corner figures
        // otherwise.
        if (item.getType() == 1) {
            if (!TextUtils.isEmpty(item.getExponent())) {
                helper.setText(R.id.tv_desc, item.getExponent());
            } else {
                helper.setText(R.id.tv_desc, "");
            }
        } else {
            if (item.getStatus() == 1) {
                if (!TextUtils.isEmpty(item.getExponent())) {
                    helper.setText(R.id.tv_desc, item.getExponent());
                } else {
                    helper.setText(R.id.tv_desc, "");
                }
            } else {
                // "1-0" and "5-3" give "半 1-0  角 5-3". A missing half score leaves two leading
                // spaces. Both missing gives an empty line.
                String desc = "";
                if (!TextUtils.isEmpty(item.getHalf_score())) {
                    desc = "半 " + item.getHalf_score();
                }
                if (!TextUtils.isEmpty(item.getCorner_kick())) {
                    desc = desc + "  角 " + item.getCorner_kick();
                }
                helper.setText(R.id.tv_desc, desc);
            }
        }

        ImageView ivTeamLogoOne = helper.getView(R.id.iv_team_logo_one);
        ImageView ivTeamLogoTwo = helper.getView(R.id.iv_team_logo_two);
        GlideUtil.loadTeamImageDefault(mContext, item.getHome_team_log(), ivTeamLogoOne);
        GlideUtil.loadTeamImageDefault(mContext, item.getAway_team_log(), ivTeamLogoTwo);
        // Home "3" and away "0" give "3-0". A missing side drops its number but keeps the dash for
        // away, so only away "0" gives "-0".
        String result = "";
        if (!TextUtils.isEmpty(item.getHome_score())) {
            result = item.getHome_score();
        }
        if (!TextUtils.isEmpty(item.getAway_score())) {
            result = result + "-" + item.getAway_score();
        }

        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvScore = helper.getView(R.id.tv_score);
        if (item.getStatus() == 1) {//未开赛
            tvState.setText("未");
            tvState.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tvScore.setText("VS");
            tvScore.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        } else if (item.getStatus() == 3) {
            tvState.setText("中");
            tvState.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
            tvScore.setText(result);
            tvScore.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
        } else if (item.getStatus() == 8) {//完赛
            tvState.setText("完");
            tvState.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            tvScore.setText(result);
            tvScore.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
        } else {
            // Statuses other than 1, 3 and 8 show match_str with a minute mark, for example "45"
            // becomes "45'", and an empty value shows "0'". No status_str override follows here.
            if (!TextUtils.isEmpty(item.getMatch_str())) {
                tvState.setText(item.getMatch_str() + "'");
            } else {
                tvState.setText("0'");
            }
            tvState.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
            tvScore.setText(result);
            tvScore.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
        }

        TextView tvRcardOne = helper.getView(R.id.tv_rcard_one);
        TextView tvYcardOne = helper.getView(R.id.tv_ycard_one);
        TextView tvRcardTwo = helper.getView(R.id.tv_rcard_two);
        TextView tvYcardTwo = helper.getView(R.id.tv_ycard_two);
        // A single redAndYellowCard preference governs all four card views. When it is on, a count
        // shows only when positive.
        boolean redAndYellowCard = SpUtil.getInstance().getBooleanValue("redAndYellowCard");
        if (redAndYellowCard) {
            if (item.getHome_red_card() > 0) {
                tvRcardOne.setVisibility(View.VISIBLE);
                tvRcardOne.setText(String.valueOf(item.getHome_red_card()));
            } else {
                tvRcardOne.setVisibility(View.GONE);
            }
            if (item.getHome_yellow_card() > 0) {
                tvYcardOne.setVisibility(View.VISIBLE);
                tvYcardOne.setText(String.valueOf(item.getHome_yellow_card()));
            } else {
                tvYcardOne.setVisibility(View.GONE);
            }
            if (item.getAway_red_card() > 0) {
                tvRcardTwo.setVisibility(View.VISIBLE);
                tvRcardTwo.setText(String.valueOf(item.getAway_red_card()));
            } else {
                tvRcardTwo.setVisibility(View.GONE);
            }
            if (item.getAway_yellow_card() > 0) {
                tvYcardTwo.setVisibility(View.VISIBLE);
                tvYcardTwo.setText(String.valueOf(item.getAway_yellow_card()));
            } else {
                tvYcardTwo.setVisibility(View.GONE);
            }
        } else {
            tvRcardOne.setVisibility(View.GONE);
            tvYcardOne.setVisibility(View.GONE);
            tvRcardTwo.setVisibility(View.GONE);
            tvYcardTwo.setVisibility(View.GONE);
        }

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImageView ivAnchor = helper.getView(R.id.iv_anchor);
        // A non-null anchor with a positive id shows its avatar. A tap forwards the anchor id, the
        // item's type + 1 and the anchor's match_id to LiveDetailActivity.
        if (item.getAnchor() != null && item.getAnchor().getId() > 0) {
            ivLogo.setVisibility(View.GONE);
            ivAnchor.setVisibility(View.VISIBLE);
            GlideUtil.loadUserImageDefault(mContext, item.getAnchor().getAvatar(), ivAnchor);
            ivAnchor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveDetailActivity.forward(mContext, item.getAnchor().getId(), item.getType() + 1, item.getAnchor().getMatch_id());
                }
            });
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            ivAnchor.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from keeping an anchor click left by an
            // earlier item.
            ivAnchor.setOnClickListener(null);
            if (item.getHas_video_live() == 1) {
                ivLogo.setImageResource(R.mipmap.icon_match_video);
            } else {
                ivLogo.setImageResource(R.mipmap.icon_match_text_live);
            }
        }
    }

    /**
     * Formats the millisecond string as HH:mm in the default time zone, then parses and reformats
     * that text, which returns the same string. It returns null only when the parse throws
     * ParseException.
     */
    private String timeStamp2Date(String timestampString) {
        Long timestamp = Long.parseLong(timestampString);
        String date = new SimpleDateFormat("HH:mm").format(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date2 = null;
        try {
            date2 = sdf.parse(date);
            return sdf.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
