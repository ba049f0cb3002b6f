// Stand-in for the IM SDK's V2TIMConversationListener: changes to the logged-in user's conversations.
package com.tencent.imsdk.v2;

import java.util.List;

/** Told on the main thread when conversations or the total unread count change; override what you need. */
public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
