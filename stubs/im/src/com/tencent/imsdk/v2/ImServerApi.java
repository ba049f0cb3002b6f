// Stand-in for the IM service's server API (a REST API in the real service) that the app's server
// calls with its admin account: it imports accounts and groups, adds members, and tells of a
// group's members and avatar. It works on the in-process IM service's data.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Calls of the app's server (the server stand-in calls them by name); no user acts in them. */
public final class ImServerApi {

    private ImServerApi() {
    }

    /** Sets an account's nickname and face URL, making the account when the service has none. */
    public static void importAccount(String userID, String nickName, String faceUrl) {
        synchronized (ImStore.LOCK) {
            V2TIMUserFullInfo p = ImStore.profile(userID);
            p.setNickname(nickName);
            p.setFaceUrl(faceUrl);
        }
    }

    /** Makes a group owned by ownerID, with no members yet, unless the service has one of that id. */
    public static void importGroup(String groupID, String type, String name, String ownerID, String faceUrl,
                                   String notification) {
        synchronized (ImStore.LOCK) {
            if (ImStore.groups.containsKey(groupID)) {
                return;
            }
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(groupID);
            info.setGroupType(type);
            info.setGroupName(name);
            info.setFaceUrl(faceUrl);
            info.setNotification(notification);
            info.owner = ownerID;
            info.createTime = ImStore.now();
            ImStore.groups.put(groupID, new ImStore.Group(info));
        }
    }

    /** Adds a user to a group with a role (V2TIM_GROUP_MEMBER_ROLE_*) unless it is a member already. */
    public static void addGroupMember(String groupID, String userID, int role) {
        synchronized (ImStore.LOCK) {
            ImStore.Group g = ImStore.groups.get(groupID);
            if (g == null || g.role(userID) != 0) {
                return;
            }
            g.add(userID, role);
        }
        ImStore.changed(ImStore.groupKey(groupID), false);
    }

    /** The ids of a group's members, or null when there is no such group. */
    public static List<String> getGroupMembers(String groupID) {
        synchronized (ImStore.LOCK) {
            ImStore.Group g = ImStore.groups.get(groupID);
            return g == null ? null : new ArrayList<>(g.members.keySet());
        }
    }

    /** A group's face URL, or null when there is no such group or it has none. */
    public static String getGroupFaceUrl(String groupID) {
        synchronized (ImStore.LOCK) {
            ImStore.Group g = ImStore.groups.get(groupID);
            return g == null ? null : g.info.getFaceUrl();
        }
    }
}
