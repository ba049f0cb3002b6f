// Stand-in for the UI kit's TUIKit facade: set-up and login of the in-process IM service.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.HashMap;
import java.util.Map;

/**
 * init(Context) is called once by the Application; it keeps the application context and has the
 * IM service's unread total announced through TUICore (key "eventTotalUnreadCount", sub-key
 * "unreadCountChanged", param "totalUnreadCount" as a Long) whenever it changes and at each login.
 */
public class TUIKit {
    private static final V2TIMConversationListener UNREAD = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            Map<String, Object> param = new HashMap<>();
            param.put(TUICore.TOTAL_UNREAD_COUNT, totalUnreadCount);
            TUICore.notifyEvent(TUICore.EVENT_TOTAL_UNREAD_COUNT, TUICore.EVENT_SUB_KEY_UNREAD_CHANGED, param);
        }
    };

    public static void init(Context context) {
        TUILogin.setAppContext(context);
        V2TIMManager.getConversationManager().addConversationListener(UNREAD);
    }

    /** Logs into IM with the user id and the sig the app's server issued for it. */
    public static void login(String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getConversationManager().addConversationListener(UNREAD);
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }
}
