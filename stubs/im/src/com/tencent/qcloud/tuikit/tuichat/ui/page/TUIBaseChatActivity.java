// Part of the UI kit stand-in: the common chat screen under TUIC2CChatActivity and
// TUIGroupChatActivity, built in code.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;

/**
 * A chat screen: title bar over the chat panel (chatFragment). It reads the extras "chatId",
 * "chatName" and "chatType" (and "groupType"). The red packet key opens the route
 * /app/SendRedPacketActivity with "chatId" and "chatType" for a result; result code 6 with "id" and
 * "remark" sends the red packet message, and tapping one calls getRedPacketData.
 */
public abstract class TUIBaseChatActivity extends FragmentActivity {
    public static final int REQUEST_RED_PACKET = 5101;
    public static final int RESULT_RED_PACKET = 6;

    protected ChatInfo mChatInfo;
    protected ChatView chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TUILogin.setAppContext(this);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mChatInfo = createChatInfo(extras);
        String title = TextUtils.isEmpty(mChatInfo.getChatName()) ? mChatInfo.getId() : mChatInfo.getChatName();
        LinearLayout bar = TUIViews.titleBar(this, title, v -> finish());
        addTitleButtons(bar);
        LinearLayout root = TUIViews.vertical(this);
        root.addView(bar);
        chatFragment = new ChatView(this, mChatInfo);
        root.addView(chatFragment, TUIViews.fill());
        setContentView(root);
        chatFragment.loadMessages();
    }

    /** The chat's target, read from the extras. */
    protected abstract ChatInfo createChatInfo(Bundle extras);

    /** Adds the screen's buttons to the end of the title bar. */
    protected void addTitleButtons(LinearLayout titleBar) {
    }

    /** Hook: a red packet message was tapped (isSelf: the user sent it). The app shows the packet. */
    public void getRedPacketData(boolean isSelf, int redPacketId) {
    }

    /** Opens the app's red packet screen for this chat. */
    public void startSendRedPacket() {
        Bundle extras = new Bundle();
        extras.putString(ChatInfo.CHAT_ID, mChatInfo.getId());
        extras.putInt(ChatInfo.CHAT_TYPE, mChatInfo.getType());
        TUICore.startActivityForResult(this, RouteUtil.PATH_SEND_RED_PACKET, extras, REQUEST_RED_PACKET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RED_PACKET && resultCode == RESULT_RED_PACKET && data != null) {
            chatFragment.sendMessage(ChatMessageInfoUtil.buildRedPacketMessage(data.getIntExtra("id", 0),
                    data.getStringExtra("remark")));
        }
    }

    @Override
    protected void onDestroy() {
        if (chatFragment != null) {
            chatFragment.release();
        }
        super.onDestroy();
    }

    static ChatInfo fill(ChatInfo info, Bundle extras) {
        info.setId(extras.getString(ChatInfo.CHAT_ID));
        info.setChatName(extras.getString(ChatInfo.CHAT_NAME));
        return info;
    }
}
