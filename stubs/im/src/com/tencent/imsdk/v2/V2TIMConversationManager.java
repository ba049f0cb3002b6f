// Stand-in for the IM SDK's V2TIMConversationManager: the logged-in user's conversations and
// unread counts in the in-process IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Conversations, newest first: one per user one has messages with, and one per group one is in. */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** A page of count conversations from position nextSeq (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String user = ImStore.loginUser;
        if (user == null) {
            ImStore.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> page = new ArrayList<>();
        int total;
        int from = (int) Math.max(0, nextSeq);
        synchronized (ImStore.LOCK) {
            List<V2TIMConversation> all = ImStore.conversations(user);
            total = all.size();
            for (int i = from; i < total && page.size() < count; i++) {
                page.add(all.get(i));
            }
        }
        long next = from + page.size();
        ImStore.ok(callback, new V2TIMConversationResult(page, next, next >= total));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String user = ImStore.loginUser;
        long n;
        synchronized (ImStore.LOCK) {
            n = user == null ? 0 : ImStore.totalUnread(user);
        }
        ImStore.ok(callback, n);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !ImStore.convListeners.contains(listener)) {
            ImStore.convListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImStore.convListeners.remove(listener);
    }
}
