// Stand-in for the UI kit's ContactUtils: opening a chat and the logged-in user.
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/** Chat navigation for the contact and group screens. */
public class ContactUtils {
    /**
     * Opens /app/SingleChatActivity (type V2TIM_C2C) or /app/GroupChatActivity (V2TIM_GROUP) with the
     * extras "chatId", "chatType", "chatName" and "groupType".
     */
    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        Bundle extras = new Bundle();
        extras.putString(ChatInfo.CHAT_ID, chatId);
        extras.putInt(ChatInfo.CHAT_TYPE, chatType);
        extras.putString(ChatInfo.CHAT_NAME, chatName);
        extras.putString(ChatInfo.GROUP_TYPE, groupType);
        TUICore.startActivity(chatType == V2TIMConversation.V2TIM_GROUP ? RouteUtil.PATH_GROUP_CHAT : RouteUtil.PATH_SINGLE_CHAT, extras);
    }

    /** The logged-in IM user's id, or null. */
    public static String getLoginUser() {
        return TUILogin.getLoginUser();
    }
}
