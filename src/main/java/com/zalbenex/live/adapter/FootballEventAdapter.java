/*
 * Lays out match events as timeline rows, with the view type from the bean choosing the layout and
 * the event code from getType choosing the content. View type 0 is a summary row that shows only
 * tv_time. Types 1 and 2 show the minute, an icon and player names. View type 1 draws icons to the
 * right of the text and type 2 draws them to the left. The event code decides which of the score,
 * second name and description views stay visible.
 */
package com.zalbenex.live.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.model.FootballEventBean;

import java.util.List;

public class FootballEventAdapter extends BaseMultiItemQuickAdapter<FootballEventBean, BaseViewHolder> {

    /**
     * View types 0 and 1 share item_football_match_event_left, so that layout must contain
     * ll_content, iv_arrow and every text view used by both branches.
     */
    public FootballEventAdapter(List<FootballEventBean> data) {
        super(data);
        addItemType(0, R.layout.item_football_match_event_left);
        addItemType(1, R.layout.item_football_match_event_left);
        addItemType(2, R.layout.item_football_match_event_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballEventBean item) {
        // Summary row: ll_content and the arrow are hidden. Code 11 shows the half_time_break
        // string followed by "home-away", for example "...1-0". Code 19 shows only injury_time,
        // and any other code shows the end string plus the score.
        if (helper.getItemViewType() == 0) {
            helper.getView(R.id.ll_content).setVisibility(View.GONE);
            helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
            if (item.getType() == 11) {

                helper.setText(R.id.tv_time, mContext.getString(R.string.half_time_break) + item.getHome_score() + "-" + item.getAway_score());
            } else if (item.getType() == 19) {
                helper.setText(R.id.tv_time, mContext.getString(R.string.injury_time));
            } else {
                helper.setText(R.id.tv_time, mContext.getString(R.string.end) + item.getHome_score() + "-" + item.getAway_score());
            }
        } else {
            helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
            // The minute gets an apostrophe, so 45 shows as "45'".
            helper.setText(R.id.tv_time, item.getTime() + "'");

            TextView tvScore = helper.getView(R.id.tv_score);
            TextView tvTextOne = helper.getView(R.id.tv_text_one);
            TextView tvTextTwo = helper.getView(R.id.tv_text_two);
            TextView tvDesc = helper.getView(R.id.tv_desc);

            // Codes 1 and 8 show the running score and hide the description. Code 1 uses the goal
            // icon and code 8 the penalty-kick icon.
            if (item.getType() == 1 || item.getType() == 8) {
                tvScore.setVisibility(View.VISIBLE);
                tvScore.setText(item.getHome_score() + "-" + item.getAway_score());
                tvDesc.setVisibility(View.GONE);
                Drawable drawable = null;
                if (item.getType() == 1) {
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_goal);
                } else {
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_penalty_kick);
                }
                // The same choice of icon side is repeated in every branch: view type 1 puts it at
                // the end of the text, any other view type at the start.
                if (helper.getItemViewType() == 1) {
                    tvTextOne.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    tvTextOne.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                // setCompoundDrawablePadding takes pixels, so this gap is 3 px whatever the screen
                // density.
                tvTextOne.setCompoundDrawablePadding(3);

                if (!TextUtils.isEmpty(item.getPlayer_name())) {
                    tvTextOne.setText(item.getPlayer_name());
                } else {
                    tvTextOne.setText("");
                }

                // The second line appears only when there is an assist name, and it then gets the
                // assist icon on the same side as the first.
                if (!TextUtils.isEmpty(item.getAssist1_name())) {
                    tvTextTwo.setVisibility(View.VISIBLE);
                    Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_assist);
                    if (helper.getItemViewType() == 1) {
                        tvTextTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                    } else {
                        tvTextTwo.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    }
                    tvTextTwo.setText(item.getAssist1_name());
                } else {
                    tvTextTwo.setVisibility(View.GONE);
                    tvTextTwo.setText("");
                }
            } else if (item.getType() == 3 || item.getType() == 4 || item.getType() == 15) {
                // Codes 3, 4 and 15 each have their own card icon. The description is first set
                // visible, then hidden again below when reason_str is empty.
                tvScore.setVisibility(View.GONE);
                tvTextOne.setVisibility(View.VISIBLE);
                tvTextTwo.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                if (item.getType() == 3) {
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_yellow_card3);
                } else if (item.getType() == 4) {
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_red_card3);
                } else {
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_two_yellows_sent_off);
                }
                if (helper.getItemViewType() == 1) {
                    tvTextOne.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    tvTextOne.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                tvTextOne.setCompoundDrawablePadding(3);

                if (!TextUtils.isEmpty(item.getPlayer_name())) {
                    tvTextOne.setText(item.getPlayer_name());
                } else {
                    tvTextOne.setText("");
                }

                if (!TextUtils.isEmpty(item.getReason_str())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(item.getReason_str());
                } else {
                    tvDesc.setVisibility(View.GONE);
                    tvDesc.setText("");
                }
            } else if (item.getType() == 9) {
                //换人
                tvScore.setVisibility(View.GONE);
                // Substitution: the first line shows the player coming on with the in-field icon,
                // and the second line shows the player going off.
                tvTextOne.setVisibility(View.VISIBLE);
                tvTextTwo.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);

                Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_in_field);
                if (helper.getItemViewType() == 1) {
                    tvTextOne.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);
                } else {
                    tvTextOne.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                }

                tvTextOne.setCompoundDrawablePadding(3);

                if (!TextUtils.isEmpty(item.getIn_player_name())) {
                    tvTextOne.setText(item.getIn_player_name());
                } else {
                    tvTextOne.setText("");
                }

                // tvTextTwo was made visible above and is hidden again here when there is no
                // outgoing name.
                if (!TextUtils.isEmpty(item.getOut_player_name())) {
                    Drawable drawable2 = ContextCompat.getDrawable(mContext, R.mipmap.icon_out_field);
                    if (helper.getItemViewType() == 1) {
                        tvTextTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                    } else {
                        tvTextTwo.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                    }

                    tvTextTwo.setText(item.getOut_player_name());
                } else {
                    tvTextTwo.setVisibility(View.GONE);
                    tvTextTwo.setText("");
                }

                if (!TextUtils.isEmpty(item.getReason_str())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(item.getReason_str());
                } else {
                    tvDesc.setVisibility(View.GONE);
                    tvDesc.setText("");
                }
            } else {
                // For all other codes only the first line is shown, with the icon from
                // getDrawable.
                tvScore.setVisibility(View.GONE);
                tvTextOne.setVisibility(View.VISIBLE);
                tvTextTwo.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
                // For a code getDrawable does not map this is null, and the row then shows the
                // name with no icon.
                Drawable drawable = getDrawable(item.getType());
                if (helper.getItemViewType() == 1) {
                    tvTextOne.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    tvTextOne.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                tvTextOne.setCompoundDrawablePadding(3);

                if (!TextUtils.isEmpty(item.getPlayer_name())) {
                    tvTextOne.setText(item.getPlayer_name());
                } else {
                    tvTextOne.setText("");
                }
            }
        }
    }

    /**
     * Maps the codes 2, 16, 17, 21, 22, 28 and 29 to mipmap icons through ContextCompat. Any other
     * code returns null, which the callers pass on as "no drawable".
     */
    private Drawable getDrawable(int type) {
        switch (type) {
            case 2:
                //角球 corner_kick
                return ContextCompat.getDrawable(mContext, R.mipmap.icon_corner_kick);
            case 16:
                //漏点
                return ContextCompat.getDrawable(mContext, R.mipmap.icon_missed_penalty);
            case 17:
                //乌龙球
                return ContextCompat.getDrawable(mContext, R.mipmap.icon_own_goals);
            case 21:
                //射正
                return ContextCompat.getDrawable(mContext, R.mipmap.icon_shoot_in_target);
            case 22:
                //射偏
                return ContextCompat.getDrawable(mContext, R.mipmap.icon_shoot_off_target);
            case 28:
                //VAR
                return ContextCompat.getDrawable(mContext, R.mipmap.icon_var);
            case 29:
                //点球大战
                return ContextCompat.getDrawable(mContext, R.mipmap.icon_penalty_shootout);
            default: {
                return null;
            }
        }
    }
}
