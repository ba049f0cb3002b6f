// Stand-in for the IM cloud behind the IM SDK: all users, groups, friends and messages, in memory.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-process IM service's data, shared by the managers. State changes happen at once under
 * LOCK; callbacks and listeners are posted to the main thread. One user is logged in at a time;
 * the others exist only as senders, receivers and members.
 */
final class ImStore {
    static final Object LOCK = new Object();
    static volatile String loginUser;
    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    /** user -> (friend -> remark). */
    static final Map<String, Map<String, String>> friends = new HashMap<>();
    /** conversation key -> messages, oldest first. */
    static final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    /** user -> (conversation key -> seq of the last message read). */
    static final Map<String, Map<String, Long>> readSeq = new HashMap<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();
    static long seq;
    static long lastAnnounced = -1;

    /** A group: its profile, its members by id, and when it was made (for ordering). */
    static final class Group {
        final V2TIMGroupInfo info;
        final Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        final long createdSeq = nextSeq();

        Group(V2TIMGroupInfo info) {
            this.info = info;
        }

        int role(String user) {
            V2TIMGroupMemberFullInfo m = user == null ? null : members.get(user);
            return m == null ? 0 : m.getRole();
        }

        void add(String user, int role) {
            V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
            m.userID = user;
            m.role = role;
            m.joinTime = now();
            members.put(user, m);
            // A new member starts with everything sent before it counted as read.
            reads(user).put(groupKey(info.getGroupID()), seq);
        }
    }

    private ImStore() {
    }

    static long nextSeq() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c:" + a + "\n" + b : "c2c:" + b + "\n" + a;
    }

    static String groupKey(String groupID) {
        return "group:" + groupID;
    }

    static Map<String, Long> reads(String user) {
        Map<String, Long> m = readSeq.get(user);
        if (m == null) {
            m = new HashMap<>();
            readSeq.put(user, m);
        }
        return m;
    }

    static Map<String, String> friendsOf(String user) {
        Map<String, String> m = friends.get(user);
        if (m == null) {
            m = new LinkedHashMap<>();
            friends.put(user, m);
        }
        return m;
    }

    /** The stored profile of a user, made empty on first use. */
    static V2TIMUserFullInfo profile(String user) {
        V2TIMUserFullInfo p = users.get(user);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            p.userID = user;
            users.put(user, p);
        }
        return p;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(final V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static <T> void ok(final V2TIMValueCallback<T> cb, final T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void fail(final V2TIMCallback cb, final int code, final String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static void fail(final V2TIMValueCallback<?> cb, final int code, final String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    /**
     * Stores a message from sender to a user or a group and returns its conversation key, or null
     * with the message marked failed when the target is missing or the sender is not in the group.
     * Caller holds LOCK.
     */
    static String store(V2TIMMessage m, String sender, String receiver, String groupID, boolean keep) {
        m.sender = sender;
        m.timestamp = now();
        String key;
        if (groupID != null && !groupID.isEmpty()) {
            Group g = groups.get(groupID);
            if (g == null || g.role(sender) == 0) {
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                return null;
            }
            m.groupID = groupID;
            m.receiver = null;
            key = groupKey(groupID);
        } else if (receiver != null && !receiver.isEmpty()) {
            m.receiver = receiver;
            m.groupID = null;
            key = c2cKey(sender, receiver);
        } else {
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            return null;
        }
        V2TIMUserFullInfo p = profile(sender);
        m.nickName = p.getNickName();
        m.faceUrl = p.getFaceUrl();
        m.seq = nextSeq();
        m.msgID = "msg-" + m.seq;
        m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (keep) {
            List<V2TIMMessage> list = messages.get(key);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(key, list);
            }
            list.add(m);
        }
        return key;
    }

    /** Messages after the user's read mark, not counting the user's own. Caller holds LOCK. */
    static int unread(String user, String key) {
        List<V2TIMMessage> list = messages.get(key);
        if (list == null) {
            return 0;
        }
        Long read = reads(user).get(key);
        int n = 0;
        for (V2TIMMessage m : list) {
            if (m.seq > (read == null ? 0 : read) && !user.equals(m.sender)) {
                n++;
            }
        }
        return n;
    }

    /** Marks a conversation read up to its last message. Caller holds LOCK. */
    static void markRead(String user, String key) {
        List<V2TIMMessage> list = messages.get(key);
        if (list != null && !list.isEmpty()) {
            reads(user).put(key, list.get(list.size() - 1).seq);
        }
    }

    /** The user's view of one conversation, or null when the user has no part in it. Caller holds LOCK. */
    static V2TIMConversation conversation(String user, String key) {
        V2TIMConversation c = new V2TIMConversation();
        if (key.startsWith("c2c:")) {
            String[] pair = key.substring(4).split("\n", 2);
            if (pair.length < 2 || !(user.equals(pair[0]) || user.equals(pair[1]))) {
                return null;
            }
            String peer = user.equals(pair[0]) ? pair[1] : pair[0];
            V2TIMUserFullInfo p = profile(peer);
            c.type = V2TIMConversation.V2TIM_C2C;
            c.userID = peer;
            c.showName = p.getNickName() == null || p.getNickName().isEmpty() ? peer : p.getNickName();
            c.faceUrl = p.getFaceUrl();
        } else {
            Group g = groups.get(key.substring(6));
            if (g == null || g.role(user) == 0) {
                return null;
            }
            c.type = V2TIMConversation.V2TIM_GROUP;
            c.groupID = g.info.getGroupID();
            c.groupType = g.info.getGroupType();
            String name = g.info.getGroupName();
            c.showName = name == null || name.isEmpty() ? c.groupID : name;
            c.faceUrl = g.info.getFaceUrl();
            c.orderKey = g.createdSeq;
        }
        List<V2TIMMessage> list = messages.get(key);
        if (list != null && !list.isEmpty()) {
            c.lastMessage = list.get(list.size() - 1);
            c.orderKey = c.lastMessage.seq;
        }
        c.unreadCount = unread(user, key);
        return c;
    }

    /** All the user's conversations, the most recently active first. Caller holds LOCK. */
    static List<V2TIMConversation> conversations(String user) {
        List<V2TIMConversation> out = new ArrayList<>();
        for (String key : messages.keySet()) {
            if (key.startsWith("c2c:")) {
                V2TIMConversation c = conversation(user, key);
                if (c != null) {
                    out.add(c);
                }
            }
        }
        for (Group g : groups.values()) {
            if (g.role(user) != 0) {
                out.add(conversation(user, groupKey(g.info.getGroupID())));
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.orderKey, a.orderKey));
        return out;
    }

    static long totalUnread(String user) {
        long n = 0;
        for (V2TIMConversation c : conversations(user)) {
            n += c.unreadCount;
        }
        return n;
    }

    /**
     * After a change to a conversation (key may be null): tells the conversation listeners about
     * it, and about the logged-in user's unread total when that changed (or always, if force).
     */
    static void changed(String key, boolean force) {
        final List<V2TIMConversation> list = new ArrayList<>();
        final long total;
        synchronized (LOCK) {
            String user = loginUser;
            if (user != null && key != null) {
                V2TIMConversation c = conversation(user, key);
                if (c != null) {
                    list.add(c);
                }
            }
            long t = user == null ? 0 : totalUnread(user);
            if (!force && t == lastAnnounced) {
                t = -1;
            } else {
                lastAnnounced = t;
            }
            total = t;
        }
        if (key != null) {
            post(() -> {
                for (V2TIMConversationListener l : convListeners) {
                    l.onConversationChanged(list);
                }
            });
        }
        if (total >= 0) {
            post(() -> {
                for (V2TIMConversationListener l : convListeners) {
                    l.onTotalUnreadMessageCountChanged(total);
                }
            });
        }
    }

    /** Forgets all data and the login; listeners stay. */
    static void clear() {
        synchronized (LOCK) {
            loginUser = null;
            users.clear();
            groups.clear();
            friends.clear();
            messages.clear();
            readSeq.clear();
            lastAnnounced = -1;
        }
    }
}
