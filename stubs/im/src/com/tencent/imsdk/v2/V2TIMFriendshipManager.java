// Stand-in for the IM SDK's V2TIMFriendshipManager: friends of the in-process IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Friends of the logged-in user. A friend request is accepted at once, on both sides. */
public class V2TIMFriendshipManager {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ALREADY_FRIEND = 30001;

    V2TIMFriendshipManager() {
    }

    /**
     * Makes the user a friend. The result's code is 0, or 30001 with "Err_SNS_FriendAdd_Friend_Exist"
     * when already friends; adding oneself is an error.
     */
    public void addFriend(String userID, String addWording, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String user = ImStore.loginUser;
        if (user == null || userID == null || userID.isEmpty() || userID.equals(user)) {
            ImStore.fail(callback, user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS,
                    "cannot add " + userID);
            return;
        }
        V2TIMFriendOperationResult result;
        synchronized (ImStore.LOCK) {
            if (ImStore.friendsOf(user).containsKey(userID)) {
                result = new V2TIMFriendOperationResult(userID, RESULT_ALREADY_FRIEND, "Err_SNS_FriendAdd_Friend_Exist");
            } else {
                ImStore.friendsOf(user).put(userID, null);
                if (!ImStore.friendsOf(userID).containsKey(user)) {
                    ImStore.friendsOf(userID).put(user, null);
                }
                result = new V2TIMFriendOperationResult(userID, RESULT_OK, "OK");
            }
        }
        ImStore.ok(callback, result);
    }

    /** The logged-in user's friends with their remarks and profiles, in the order they were added. */
    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String user = ImStore.loginUser;
        if (user == null) {
            ImStore.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> out = new ArrayList<>();
        synchronized (ImStore.LOCK) {
            for (Map.Entry<String, String> e : ImStore.friendsOf(user).entrySet()) {
                V2TIMFriendInfo f = new V2TIMFriendInfo();
                f.setUserID(e.getKey());
                f.setFriendRemark(e.getValue());
                f.userProfile = ImStore.profile(e.getKey()).copy();
                out.add(f);
            }
        }
        ImStore.ok(callback, out);
    }

    /** Sets the remark the logged-in user gives a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        synchronized (ImStore.LOCK) {
            if (user == null || info == null || !ImStore.friendsOf(user).containsKey(info.getUserID())) {
                ImStore.fail(callback, user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS,
                        "not a friend");
                return;
            }
            ImStore.friendsOf(user).put(info.getUserID(), info.getFriendRemark());
        }
        ImStore.ok(callback);
    }
}
