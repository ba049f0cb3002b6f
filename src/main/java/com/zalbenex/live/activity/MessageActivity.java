/*
 * Shows a ConversationFragment under a titled bar, with a popup on the right icon that opens the
 * contact and add-friend screens. initView installs the fragment and the icon's click handler, and
 * initData builds the popup that this click handler shows.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalbenex.live.R;
import com.zalbenex.live.fragment.ConversationFragment;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.BaseActivity;

public class MessageActivity extends BaseActivity {


    private PopupWindow mPopupWindow;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }


    @Override
    protected void initView() {
        setTitleText(getString(R.string.message));
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, new ConversationFragment()).commitAllowingStateLoss();
        findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showAsDropDown(findViewById(R.id.iv_right));
            }
        });

    }

    @Override
    protected void initData() {
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_message_pop, null);
        // It is 108 dp wide and focusable, which, with outside touch, lets a tap elsewhere dismiss
        // it.
        mPopupWindow = new PopupWindow(view, DpUtil.dp2px(108), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        view.findViewById(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Dismissed before navigating so the popup isn't left open on return.
               mPopupWindow.dismiss();
               ContactActivity.forward(mActivity);
            }
        });
        view.findViewById(R.id.tv_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mPopupWindow.dismiss();
               AddFriendActivity.forward(mActivity);
            }
        });
    }
}
