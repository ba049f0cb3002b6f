/*
 * A bottom bar of five tabs (live, match, message, data, user), each an icon and a label, with an
 * unread badge on the message tab. Construction inflates the layout into this view, caches the
 * icons and labels, hooks this class as click handler on each tab button and selects the live tab.
 * A tap on an unselected tab restyles all five through toggleBtn and then reports that tab's
 * TRANSTYPE to the listener. The icons' selected flags are the only record of which tab is
 * current.
 */
package com.zalbenex.live.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.common.TRANSTYPE;

/**
 * 主页标签按钮
 */

public class HomeTabLayout extends LinearLayout implements View.OnClickListener {


    /**
     * onClick reads each icon's selected flag to ignore a repeat tap, and toggleBtn sets exactly
     * one of them for indexes 0 to 4.
     */
    private ImageView iv_match;
    private ImageView iv_live;
    private ImageView iv_message;
    private ImageView iv_data;
    private ImageView iv_user;
    private TextView tv_match;
    private TextView tv_live;
    private TextView tv_message;
    private TextView tv_data;
    private TextView tv_user;
    /**
     * Badge on the message tab, filled by updateUnreadCount and hidden whenever the message tab
     * becomes selected.
     */
    private TextView tv_unread_count;
    /**
     * Optional; while null, taps still restyle the bar but nothing is notified.
     */
    private OnSwitchTabListener mOnSwitchTabListener;

    public void setOnSwitchTabListener(OnSwitchTabListener onSwitchTabListener) {
        mOnSwitchTabListener = onSwitchTabListener;
    }

    public HomeTabLayout(Context context) {
        super(context);
        init();
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_home_tab, this);
        iv_live = findViewById(R.id.iv_live);
        iv_match = findViewById(R.id.iv_match);
        iv_message = findViewById(R.id.iv_message);
        iv_data = findViewById(R.id.iv_data);
        iv_user = findViewById(R.id.iv_user);
        tv_match = findViewById(R.id.tv_match);
        tv_live = findViewById(R.id.tv_live);
        tv_message = findViewById(R.id.tv_message);
        tv_data = findViewById(R.id.tv_data);
        tv_user = findViewById(R.id.tv_user);
        tv_unread_count = findViewById(R.id.tv_unread_count);

        findViewById(R.id.btn_match).setOnClickListener(this);
        findViewById(R.id.btn_live).setOnClickListener(this);
        findViewById(R.id.btn_message).setOnClickListener(this);
        findViewById(R.id.btn_data).setOnClickListener(this);
        findViewById(R.id.btn_user).setOnClickListener(this);

        // Runs before any listener can be set, so the initial live selection is never reported
        // through onSwitch.
        toggleBtn(0);
    }


    @Override
    public void onClick(View v) {
        // Restyling happens before notifying, so the listener sees the new state. The index given
        // to toggleBtn is not the button order: live is 0 and match is 1.
        switch (v.getId()) {
            case R.id.btn_match:
                if (iv_match.isSelected())
                    return;
                toggleBtn(1);
                if (mOnSwitchTabListener != null) {
                    mOnSwitchTabListener.onSwitch(TRANSTYPE.MATCH);
                }
                break;
            case R.id.btn_live:
                if (iv_live.isSelected())
                    return;
                toggleBtn(0);
                if (mOnSwitchTabListener != null) {
                    mOnSwitchTabListener.onSwitch(TRANSTYPE.LIVE);
                }
                break;
            case R.id.btn_message:
                if (iv_message.isSelected())
                    return;
                toggleBtn(2);
                if (mOnSwitchTabListener != null) {
                    mOnSwitchTabListener.onSwitch(TRANSTYPE.MESSAGE);
                }
                break;
            case R.id.btn_data:
                if (iv_data.isSelected())
                    return;
                toggleBtn(3);
                if (mOnSwitchTabListener != null) {
                    mOnSwitchTabListener.onSwitch(TRANSTYPE.DATA);
                }
                break;
            case R.id.btn_user:
                if (iv_user.isSelected())
                    return;
                toggleBtn(4);
                if (mOnSwitchTabListener != null) {
                    mOnSwitchTabListener.onSwitch(TRANSTYPE.USER);
                }
                break;
        }
    }

    /**
     * Counts above 99 are capped in the text, e.g. 150 shows "99+" and 7 shows "7"; zero or
     * negative hides the badge with INVISIBLE, so it keeps its place in the layout.
     */
    public void updateUnreadCount(int unreadCount) {
        if (unreadCount > 0) {
            tv_unread_count.setVisibility(VISIBLE);
            if (unreadCount > 99) {
                tv_unread_count.setText("99+");
            } else {
                tv_unread_count.setText(String.valueOf(unreadCount));
            }
        } else {
            tv_unread_count.setVisibility(INVISIBLE);
        }
    }

    /**
     * Styles every tab at once: the tab matching index (0 live, 1 match, 2 message, 3 data, 4
     * user) gets the selected icon and black label, and the rest are deselected with the grey
     * label. Any other index leaves all five deselected. A direct call changes only the look and
     * does not notify the listener.
     */
    public void toggleBtn(int index) {
        if (index == 0) {
            iv_live.setSelected(true);
            tv_live.setTextColor(getResources().getColor(R.color.black));
        } else {
            iv_live.setSelected(false);
            tv_live.setTextColor(getResources().getColor(R.color.c_959DB0));
        }

        if (index == 1) {
            iv_match.setSelected(true);
            tv_match.setTextColor(getResources().getColor(R.color.black));
        } else {
            iv_match.setSelected(false);
            tv_match.setTextColor(getResources().getColor(R.color.c_959DB0));
        }

        if (index == 2) {
            // Opening the message tab clears the badge; a later updateUnreadCount with a positive
            // count shows it again.
            tv_unread_count.setVisibility(INVISIBLE);
            iv_message.setSelected(true);
            tv_message.setTextColor(getResources().getColor(R.color.black));
        } else {
            iv_message.setSelected(false);
            tv_message.setTextColor(getResources().getColor(R.color.c_959DB0));
        }

        if (index == 3) {
            iv_data.setSelected(true);
            tv_data.setTextColor(getResources().getColor(R.color.black));
        } else {
            iv_data.setSelected(false);
            tv_data.setTextColor(getResources().getColor(R.color.c_959DB0));
        }

        if (index == 4) {
            iv_user.setSelected(true);
            tv_user.setTextColor(getResources().getColor(R.color.black));
        } else {
            iv_user.setSelected(false);
            tv_user.setTextColor(getResources().getColor(R.color.c_959DB0));
        }
    }

    /**
     * Called only for a tap on a tab that was not already selected.
     */
    public interface OnSwitchTabListener {
        public void onSwitch(TRANSTYPE transtype);
    }
}
