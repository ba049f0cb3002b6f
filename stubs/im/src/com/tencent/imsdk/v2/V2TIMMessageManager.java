// Stand-in for the IM SDK's V2TIMMessageManager: building, sending, listing and reading messages
// of the in-process IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages. sendMessage stores the message for the logged-in user; injectMessage is the stand-in's
 * way for another user to send one (it reaches the message listeners and the unread counts).
 */
public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text == null ? "" : text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem(data, description, extension);
        return m;
    }

    /** A message that bundles others (forwarding several at once). */
    public V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList,
                                            String compatibleText) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_MERGER;
        m.mergerElem = new V2TIMMergerElem(title, abstractList, messageList);
        return m;
    }

    /**
     * Sends from the logged-in user to exactly one of receiver (a user id) or groupID, of which the
     * user must be a member. With onlineUserOnly the message is not kept. Returns the message id,
     * or null when it could not be sent (the callback gets the error).
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String user = ImStore.loginUser;
        if (user == null) {
            ImStore.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (message == null) {
            ImStore.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message is null");
            return null;
        }
        String key;
        synchronized (ImStore.LOCK) {
            key = ImStore.store(message, user, receiver, groupID, !onlineUserOnly);
        }
        if (key == null) {
            boolean toGroup = groupID != null && !groupID.isEmpty();
            ImStore.fail(callback, toGroup ? V2TIMManager.ERR_NO_PERMISSION : V2TIMManager.ERR_INVALID_PARAMETERS,
                    toGroup ? "not a member of group " + groupID : "no receiver");
            return null;
        }
        ImStore.ok(callback, message);
        if (!onlineUserOnly) {
            ImStore.changed(key, false);
        }
        return message.msgID;
    }

    /**
     * Stand-in only: another user (senderID) sends a message to a user or a group. If the
     * logged-in user receives it, the message listeners hear of it. A group sender that isn't a
     * member is added first. Returns the message id, or null without a target.
     */
    public String injectMessage(String senderID, V2TIMMessage message, String receiver, String groupID) {
        String key;
        final boolean mine;
        synchronized (ImStore.LOCK) {
            ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
            if (g != null && g.role(senderID) == 0) {
                g.add(senderID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            }
            key = ImStore.store(message, senderID, receiver, groupID, true);
            String user = ImStore.loginUser;
            mine = key != null && user != null && !user.equals(senderID)
                    && (g != null ? g.role(user) != 0 : user.equals(receiver));
        }
        if (key == null) {
            return null;
        }
        if (mine) {
            ImStore.post(() -> {
                for (V2TIMAdvancedMsgListener l : ImStore.msgListeners) {
                    l.onRecvNewMessage(message);
                }
            });
        }
        ImStore.changed(key, false);
        return message.msgID;
    }

    /** Up to count messages with another user before lastMsg (or the newest), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = ImStore.loginUser;
        if (user == null || userID == null) {
            ImStore.fail(callback, user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS,
                    "cannot read messages");
            return;
        }
        history(ImStore.c2cKey(user, userID), count, lastMsg, callback);
    }

    /** Up to count messages of a group the user is in, before lastMsg (or the newest), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String user = ImStore.loginUser;
        synchronized (ImStore.LOCK) {
            ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
            if (user == null || g == null || g.role(user) == 0) {
                ImStore.fail(callback, user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN
                        : g == null ? V2TIMManager.ERR_GROUP_NOT_FOUND : V2TIMManager.ERR_NO_PERMISSION, "cannot read group " + groupID);
                return;
            }
        }
        history(ImStore.groupKey(groupID), count, lastMsg, callback);
    }

    private void history(String key, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> out = new ArrayList<>();
        synchronized (ImStore.LOCK) {
            List<V2TIMMessage> list = ImStore.messages.get(key);
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && out.size() < count; i--) {
                    if (lastMsg == null || list.get(i).seq < lastMsg.seq) {
                        out.add(list.get(i));
                    }
                }
            }
        }
        ImStore.ok(callback, out);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        if (user == null || userID == null) {
            ImStore.fail(callback, user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS,
                    "cannot mark read");
            return;
        }
        markRead(user, ImStore.c2cKey(user, userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        if (user == null || groupID == null) {
            ImStore.fail(callback, user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS,
                    "cannot mark read");
            return;
        }
        markRead(user, ImStore.groupKey(groupID), callback);
    }

    private void markRead(String user, String key, V2TIMCallback callback) {
        synchronized (ImStore.LOCK) {
            ImStore.markRead(user, key);
        }
        ImStore.ok(callback);
        ImStore.changed(key, false);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !ImStore.msgListeners.contains(listener)) {
            ImStore.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImStore.msgListeners.remove(listener);
    }
}
