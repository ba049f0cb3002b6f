// Stand-in for the IM SDK's V2TIMManager: entry point of a small in-process IM service
// (login, profiles, joining and leaving groups). Data lives in memory in this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM service. Login takes a user id and the sig the app's server issued for it; any non-empty
 * sig is accepted. Every callback arrives on the main thread. Error codes: ERR_INVALID_PARAMETERS
 * (6017) for a missing id, ERR_USER_SIG_INVALID (70003) for an empty sig, ERR_SDK_NOT_LOGGED_IN
 * (6014), ERR_NO_PERMISSION (10007), ERR_OWNER_CANNOT_QUIT (10009), ERR_GROUP_NOT_FOUND (10010),
 * ERR_GROUP_ID_IN_USE (10021).
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";
    public static final String GROUP_TYPE_COMMUNITY = "Community";

    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NO_PERMISSION = 10007;
    public static final int ERR_OWNER_CANNOT_QUIT = 10009;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_GROUP_ID_IN_USE = 10021;
    public static final int ERR_USER_SIG_INVALID = 70003;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDS = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDS;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    /** Logs the user in (switching from any other user) and announces its unread total. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            ImStore.fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        if (userSig == null || userSig.isEmpty()) {
            ImStore.fail(callback, ERR_USER_SIG_INVALID, "userSig is empty");
            return;
        }
        synchronized (ImStore.LOCK) {
            ImStore.loginUser = userID;
            ImStore.profile(userID);
        }
        ImStore.ok(callback);
        ImStore.changed(null, true);
    }

    public void logout(V2TIMCallback callback) {
        ImStore.loginUser = null;
        ImStore.ok(callback);
        ImStore.changed(null, false);
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return ImStore.loginUser;
    }

    public int getLoginStatus() {
        return ImStore.loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** Copies the non-null nickname and face URL into the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        if (user == null) {
            ImStore.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info == null) {
            ImStore.fail(callback, ERR_INVALID_PARAMETERS, "info is null");
            return;
        }
        synchronized (ImStore.LOCK) {
            V2TIMUserFullInfo p = ImStore.profile(user);
            if (info.getNickName() != null) {
                p.setNickname(info.getNickName());
            }
            if (info.getFaceUrl() != null) {
                p.setFaceUrl(info.getFaceUrl());
            }
        }
        ImStore.ok(callback);
    }

    /** Profiles of the given users, in order; a user never seen has an empty one. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (userIDList == null) {
            ImStore.fail(callback, ERR_INVALID_PARAMETERS, "userIDList is null");
            return;
        }
        List<V2TIMUserFullInfo> out = new ArrayList<>();
        synchronized (ImStore.LOCK) {
            for (String id : userIDList) {
                if (id != null) {
                    out.add(ImStore.profile(id).copy());
                }
            }
        }
        ImStore.ok(callback, out);
    }

    /** Joins a group as an ordinary member; joining again succeeds. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        if (user == null) {
            ImStore.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupID == null || groupID.isEmpty()) {
            ImStore.fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        synchronized (ImStore.LOCK) {
            ImStore.Group g = ImStore.groups.get(groupID);
            if (g == null) {
                ImStore.fail(callback, ERR_GROUP_NOT_FOUND, "no group " + groupID);
                return;
            }
            if (g.role(user) == 0) {
                g.add(user, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            }
        }
        ImStore.ok(callback);
        ImStore.changed(ImStore.groupKey(groupID), false);
    }

    /** Leaves a group; its owner can't (it dismisses the group instead). */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        int code;
        synchronized (ImStore.LOCK) {
            ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
            code = user == null ? ERR_SDK_NOT_LOGGED_IN : g == null ? ERR_GROUP_NOT_FOUND
                    : g.role(user) == 0 ? ERR_NO_PERMISSION
                    : g.role(user) == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? ERR_OWNER_CANNOT_QUIT : 0;
            if (code == 0) {
                g.members.remove(user);
            }
        }
        finish(callback, code, groupID);
    }

    /** Deletes a group with its messages; only its owner may. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        int code;
        synchronized (ImStore.LOCK) {
            ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
            code = user == null ? ERR_SDK_NOT_LOGGED_IN : g == null ? ERR_GROUP_NOT_FOUND
                    : g.role(user) != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? ERR_NO_PERMISSION : 0;
            if (code == 0) {
                ImStore.groups.remove(groupID);
                ImStore.messages.remove(ImStore.groupKey(groupID));
            }
        }
        finish(callback, code, groupID);
    }

    /** Stand-in only: forgets every user, group, friend and message, and logs out. */
    public static void clearAll() {
        ImStore.clear();
    }

    static void finish(V2TIMCallback callback, int code, String groupID) {
        if (code != 0) {
            ImStore.fail(callback, code, "group " + groupID + ": error " + code);
            return;
        }
        ImStore.ok(callback);
        ImStore.changed(ImStore.groupKey(groupID), false);
    }
}
