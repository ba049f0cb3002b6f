/*
 * Binds a football match to a list row. The row shows the competition and team names in the
 * language chosen by the "footballLanguage" preference, team ranks and logos, kick-off time,
 * status and score, optional red and yellow card counts, and either the host's avatar or a video
 * or text-live icon. The reserve button is registered for the adapter's child-click callback, and
 * its selected state follows is_reserve. Tapping the avatar opens LiveDetailActivity for that
 * host. Every branch sets both visibility and content, because RecyclerView reuses rows and would
 * otherwise show leftovers from another match.
 */
package com.zalbenex.live.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class LivePreviewAdapter2 extends BaseQuickAdapter<FootballMatchBean, BaseViewHolder> {

    public LivePreviewAdapter2(int layoutResId, @Nullable List<FootballMatchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FootballMatchBean item) {
        // Clicks on the reserve icon go to the adapter's child-click listener, which knows the row
        // position; only the selected state is set here.
        holder.addOnClickListener(R.id.iv_reserve);

        ImageView mIvReserve = holder.getView(R.id.iv_reserve);

        if (item.getIs_reserve() == 1) {
            mIvReserve.setSelected(true);
        } else {
            mIvReserve.setSelected(false);
        }

        // A non-empty primary_color tints the title background. Parse failures are caught so that
        // a bad value clears the tint instead of throwing.
        if (!TextUtils.isEmpty(item.getPrimary_color())) {
            // primary_color must be a string Color.parseColor accepts, such as "#RRGGBB". When
            // it is empty or in another format, the tint is cleared.
            try {
                holder.getView(R.id.tv_title).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getPrimary_color())));
            } catch (IllegalArgumentException e) {
                holder.getView(R.id.tv_title).setBackgroundTintList(null);
            }
        } else {
            holder.getView(R.id.tv_title).setBackgroundTintList(null);
        }

        //赛程
        if (!TextUtils.isEmpty(item.getStage_info())) {
            holder.setText(R.id.tv_round, item.getStage_info());
        } else {
            holder.setText(R.id.tv_round, mContext.getString(R.string.league));
        }

        //标题
        if ("1".equals(SpUtil.getInstance().getStringValue("footballLanguage"))) {
            //繁体
            if (!TextUtils.isEmpty(item.getCompetition_name_zht())) {
                holder.setText(R.id.tv_title, item.getCompetition_name_zht());
            } else {
                holder.setText(R.id.tv_title, "");
            }
            //主队
            if (!TextUtils.isEmpty(item.getHome_team_name_zht())) {
                holder.setText(R.id.tv_team_name_one, item.getHome_team_name_zht());
            } else {
                holder.setText(R.id.tv_team_name_one, "");
            }
            //客队
            if (!TextUtils.isEmpty(item.getAway_team_name_zht())) {
                holder.setText(R.id.tv_team_name_two, item.getAway_team_name_zht());
            } else {
                holder.setText(R.id.tv_team_name_two, "");
            }
        } else if ("2".equals(SpUtil.getInstance().getStringValue("footballLanguage"))) {
            //英文
            if (!TextUtils.isEmpty(item.getCompetition_name_en())) {
                holder.setText(R.id.tv_title, item.getCompetition_name_en());
            } else {
                holder.setText(R.id.tv_title, "");
            }
            //主队
            if (!TextUtils.isEmpty(item.getHome_team_name_en())) {
                holder.setText(R.id.tv_team_name_one, item.getHome_team_name_en());
            } else {
                holder.setText(R.id.tv_team_name_one, "");
            }
            //客队
            if (!TextUtils.isEmpty(item.getAway_team_name_en())) {
                holder.setText(R.id.tv_team_name_two, item.getAway_team_name_en());
            } else {
                holder.setText(R.id.tv_team_name_two, "");
            }
        } else {
            //简体
            if (!TextUtils.isEmpty(item.getCompetition_name_zh())) {
                holder.setText(R.id.tv_title, item.getCompetition_name_zh());
            } else {
                holder.setText(R.id.tv_title, "");
            }
            //主队
            if (!TextUtils.isEmpty(item.getHome_team_name_zh())) {
                holder.setText(R.id.tv_team_name_one, item.getHome_team_name_zh());
            } else {
                holder.setText(R.id.tv_team_name_one, "");
            }
            //客队
            if (!TextUtils.isEmpty(item.getAway_team_name_zh())) {
                holder.setText(R.id.tv_team_name_two, item.getAway_team_name_zh());
            } else {
                holder.setText(R.id.tv_team_name_two, "");
            }
        }
        //主队排名
        if (item.getHome_rank() > 0) {
            holder.getView(R.id.tv_home_ranking).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_home_ranking, "[" + item.getHome_rank() + "]");
        } else {
            holder.getView(R.id.tv_home_ranking).setVisibility(View.GONE);
        }
        //客队排名
        if (item.getAway_rank() > 0) {
            holder.getView(R.id.tv_away_ranking).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_away_ranking, "[" + item.getAway_rank() + "]");
        } else {
            holder.getView(R.id.tv_away_ranking).setVisibility(View.GONE);
        }

        //时间戳
        if (!TextUtils.isEmpty(item.getTime())) {
            holder.setText(R.id.tv_time, timeStamp2Date(String.valueOf(Long.parseLong(item.getTime()) * 1000l)));
        } else {
            holder.setText(R.id.tv_time, "");
        }
        //文字描述
        if (item.getType() == 1) {
            //赛程
            if (!TextUtils.isEmpty(item.getExponent())) {
                holder.setText(R.id.tv_desc, item.getExponent());
            } else {
                holder.setText(R.id.tv_desc, "");
            }
        } else {
            if (item.getStatus() == 1) {
                //未开始 只显示指数
                if (!TextUtils.isEmpty(item.getExponent())) {
                    holder.setText(R.id.tv_desc, item.getExponent());
                } else {
                    holder.setText(R.id.tv_desc, "");
                }
            } else {
                String descText = "";
                //半场比分
                if (!TextUtils.isEmpty(item.getHalf_score())) {
                    descText = "半 " + item.getHalf_score();
                }
                // When half_score is empty, descText starts with the two spaces before "角".
                if (!TextUtils.isEmpty(item.getCorner_kick())) {
                    descText = descText + "  角 " + item.getCorner_kick();
                }
                holder.setText(R.id.tv_desc, descText);
            }
        }
        ImageView mIvTeamLogoOne = holder.getView(R.id.iv_team_logo_one);
        ImageView mIvTeamLogoTwo = holder.getView(R.id.iv_team_logo_two);

        //队伍图标
        GlideUtil.loadTeamImageDefault(mContext, item.getHome_team_log(), mIvTeamLogoOne);
        GlideUtil.loadTeamImageDefault(mContext, item.getAway_team_log(), mIvTeamLogoTwo);

        // The score is built from whichever parts exist: home "2" and away "1" give "2-1", an
        // empty home with away "1" gives "-1", and both empty give "", which is what status 3, 8
        // and in-progress rows then display.
        String score = "";
        if (!TextUtils.isEmpty(item.getHome_score())) {
            score = item.getHome_score();
        }
        if (!TextUtils.isEmpty(item.getAway_score())) {
            score = score + "-" + item.getAway_score();
        }
        //状态
        TextView mTvState = holder.getView(R.id.tv_state);
        //比分
        TextView mTvScore = holder.getView(R.id.tv_score);
        // Status 1 shows "未" and "VS" in grey, status 3 shows "中" with the score in red, status 8
        // shows "完" in grey but the score in red, and any other status shows match_str followed by
        // an apostrophe, or "0'" when it is empty, with everything in red.
        if (item.getStatus() == 1) {
            //未开始
            mTvState.setText("未");
            mTvState.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            mTvScore.setText("VS");
            mTvScore.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        } else if (item.getStatus() == 3) {
            //中场休息
            mTvState.setText("中");
            mTvState.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
            mTvScore.setText(score);
            mTvScore.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
        } else if (item.getStatus() == 8) {
            //已结束
            mTvState.setText("完");
            mTvState.setTextColor(mContext.getResources().getColor(R.color.c_999999));
            mTvScore.setText(score);
            //比分颜色不一样
            mTvScore.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
        } else {
            //进行中
            if (!TextUtils.isEmpty(item.getMatch_str())) {
                mTvState.setText(item.getMatch_str() + "'");
            } else {
                mTvState.setText("0'");
            }
            mTvState.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
            mTvScore.setText(score);
            mTvScore.setTextColor(mContext.getResources().getColor(R.color.c_E9736A));
        }
        //红黄牌
        TextView mTvRedCardOne = holder.getView(R.id.tv_rcard_one);
        TextView mTvYellowCardOne = holder.getView(R.id.tv_ycard_one);
        TextView mTvRedCardTwo = holder.getView(R.id.tv_rcard_two);
        TextView mTvYellowCardTwo = holder.getView(R.id.tv_ycard_two);
        // The "redAndYellowCard" preference decides whether cards show at all. When it is on, each
        // of the four counts is shown only if it is above zero; when it is off, all four are
        // hidden.
        if (SpUtil.getInstance().getBooleanValue("redAndYellowCard")) {
            //显示
            if (item.getHome_red_card() > 0) {
                mTvRedCardOne.setVisibility(View.VISIBLE);
                mTvRedCardOne.setText(String.valueOf(item.getHome_red_card()));
            } else {
                mTvRedCardOne.setVisibility(View.GONE);
            }

            if (item.getHome_yellow_card() > 0) {
                mTvYellowCardOne.setVisibility(View.VISIBLE);
                mTvYellowCardOne.setText(String.valueOf(item.getHome_yellow_card()));
            } else {
                mTvYellowCardOne.setVisibility(View.GONE);
            }


            if (item.getAway_red_card() > 0) {
                mTvRedCardTwo.setVisibility(View.VISIBLE);
                mTvRedCardTwo.setText(String.valueOf(item.getAway_red_card()));
            } else {
                mTvRedCardTwo.setVisibility(View.GONE);
            }

            if (item.getAway_yellow_card() > 0) {
                mTvYellowCardTwo.setVisibility(View.VISIBLE);
                mTvYellowCardTwo.setText(String.valueOf(item.getAway_yellow_card()));
            } else {
                mTvYellowCardTwo.setVisibility(View.GONE);
            }
        } else {
            mTvRedCardOne.setVisibility(View.GONE);
            mTvYellowCardOne.setVisibility(View.GONE);
            mTvRedCardTwo.setVisibility(View.GONE);
            mTvYellowCardTwo.setVisibility(View.GONE);
        }


        ImageView mIvLogo = holder.getView(R.id.iv_logo);
        ImageView mIvAnchor = holder.getView(R.id.iv_anchor);

        // An anchor with a positive id shows its avatar and hides the match logo; otherwise the
        // logo is shown and picks the video icon when has_video_live is 1, or the text-live icon
        // for any other value.
        if (item.getAnchor() != null && item.getAnchor().getId() > 0) {
            mIvLogo.setVisibility(View.GONE);
            mIvAnchor.setVisibility(View.VISIBLE);
            //主播
            GlideUtil.loadUserImageDefault(mContext, item.getAnchor().getAvatar(), mIvAnchor);
            mIvAnchor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads item when tapped, passing the anchor id, the item type
                    // plus one, and the anchor's match_id.
                    LiveDetailActivity.forward(mContext, item.getAnchor().getId(), item.getType() + 1, item.getAnchor().getMatch_id());
                }
            });
        } else {
            mIvLogo.setVisibility(View.VISIBLE);
            mIvAnchor.setVisibility(View.GONE);
            // The listener is cleared because a reused row that last held an anchor would
            // otherwise still open that anchor's page.
            mIvAnchor.setOnClickListener(null);
            //非主播
            if (item.getHas_video_live() == 1) {
                //视频
                mIvLogo.setImageResource(R.mipmap.icon_match_video);
            } else {
                //文字直播
                mIvLogo.setImageResource(R.mipmap.icon_match_text_live);
            }
        }
    }

    /**
     * 获取时间日期
     */
    private String timeStamp2Date(String timeStamp) {
        // Takes a millisecond timestamp as a decimal string and returns it as "HH:mm" in the
        // default locale and time zone. The result is formatted, parsed back and formatted again,
        // which gives the same "HH:mm" text. A non-numeric input throws NumberFormatException from
        // parseLong, because only ParseException is caught.
        Long timestamp = Long.parseLong(timeStamp);
        String format = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date da = sdf.parse(sdf.format(timestamp));
            return sdf.format(da);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
