// Stand-in for the IM SDK's V2TIMGroupManager: groups of the in-process IM service (create, info,
// members and roles, invitations).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Groups. The logged-in user acts; results arrive on the main thread. */
public class V2TIMGroupManager {
    private static final int PAGE = 100;

    V2TIMGroupManager() {
    }

    /**
     * Makes a group owned by the logged-in user with the given members; the id is generated when
     * info has none, the type defaults to Public and the name to the id. The callback gets the id.
     */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList,
                            V2TIMValueCallback<String> callback) {
        String user = ImStore.loginUser;
        if (user == null || info == null) {
            ImStore.fail(callback, user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS,
                    "cannot create group");
            return;
        }
        String id;
        synchronized (ImStore.LOCK) {
            id = info.getGroupID();
            if (id == null || id.isEmpty()) {
                do {
                    id = "@TGS#" + (1000 + ImStore.nextSeq());
                } while (ImStore.groups.containsKey(id));
            } else if (ImStore.groups.containsKey(id)) {
                ImStore.fail(callback, V2TIMManager.ERR_GROUP_ID_IN_USE, "group id in use: " + id);
                return;
            }
            V2TIMGroupInfo stored = info.copy();
            stored.setGroupID(id);
            if (stored.getGroupType() == null || stored.getGroupType().isEmpty()) {
                stored.setGroupType(V2TIMManager.GROUP_TYPE_PUBLIC);
            }
            if (stored.getGroupName() == null || stored.getGroupName().isEmpty()) {
                stored.setGroupName(id);
            }
            stored.owner = user;
            stored.createTime = ImStore.now();
            ImStore.Group g = new ImStore.Group(stored);
            g.add(user, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo m : memberList) {
                    if (m != null && m.getUserID() != null && g.role(m.getUserID()) == 0) {
                        g.add(m.getUserID(), m.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                                ? m.getRole() : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                    }
                }
            }
            ImStore.groups.put(id, g);
        }
        ImStore.ok(callback, id);
        ImStore.changed(ImStore.groupKey(id), false);
    }

    /** Profiles of the known groups among the ids, in order (unknown ids are left out). */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> out = new ArrayList<>();
        synchronized (ImStore.LOCK) {
            if (groupIDList != null) {
                for (String id : groupIDList) {
                    ImStore.Group g = id == null ? null : ImStore.groups.get(id);
                    if (g != null) {
                        out.add(snapshot(g));
                    }
                }
            }
        }
        ImStore.ok(callback, out);
    }

    /** The groups the logged-in user is in. */
    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        String user = ImStore.loginUser;
        if (user == null) {
            ImStore.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfo> out = new ArrayList<>();
        synchronized (ImStore.LOCK) {
            for (ImStore.Group g : ImStore.groups.values()) {
                if (g.role(user) != 0) {
                    out.add(snapshot(g));
                }
            }
        }
        ImStore.ok(callback, out);
    }

    /** Changes the non-null name, face URL, notification and introduction; owner and admins only. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        int code;
        String id = info == null ? null : info.getGroupID();
        synchronized (ImStore.LOCK) {
            ImStore.Group g = id == null ? null : ImStore.groups.get(id);
            code = user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : g == null ? V2TIMManager.ERR_GROUP_NOT_FOUND
                    : !canManage(g, user) ? V2TIMManager.ERR_NO_PERMISSION : 0;
            if (code == 0) {
                if (info.getGroupName() != null) {
                    g.info.setGroupName(info.getGroupName());
                }
                if (info.getFaceUrl() != null) {
                    g.info.setFaceUrl(info.getFaceUrl());
                }
                if (info.getNotification() != null) {
                    g.info.setNotification(info.getNotification());
                }
                if (info.getIntroduction() != null) {
                    g.info.setIntroduction(info.getIntroduction());
                }
            }
        }
        V2TIMManager.finish(callback, code, id);
    }

    /**
     * One page of members matching the filter (V2TIM_GROUP_MEMBER_FILTER_*; 0 is all), starting
     * at nextSeq (0 for the first page).
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        List<V2TIMGroupMemberFullInfo> page = new ArrayList<>();
        long next;
        synchronized (ImStore.LOCK) {
            ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
            if (g == null) {
                ImStore.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "no group " + groupID);
                return;
            }
            List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo m : g.members.values()) {
                if (matches(filter, m.getRole())) {
                    all.add(m);
                }
            }
            int from = (int) Math.max(0, nextSeq);
            for (int i = from; i < all.size() && page.size() < PAGE; i++) {
                page.add(member(all.get(i)));
            }
            next = from + page.size() < all.size() ? from + page.size() : 0;
        }
        ImStore.ok(callback, new V2TIMGroupMemberInfoResult(page, next));
    }

    /** Adds users to a group the logged-in user is in, as ordinary members. */
    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMCallback callback) {
        // This version reports through a plain V2TIMCallback, so the caller gets only overall
        // success or failure; the SDK's inviteUserToGroup instead hands its callback a list of
        // per-user operation results.
        String user = ImStore.loginUser;
        int code;
        synchronized (ImStore.LOCK) {
            ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
            code = user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : g == null ? V2TIMManager.ERR_GROUP_NOT_FOUND
                    : g.role(user) == 0 || userList == null ? V2TIMManager.ERR_NO_PERMISSION : 0;
            if (code == 0) {
                for (String id : userList) {
                    if (id != null && !id.isEmpty() && g.role(id) == 0) {
                        g.add(id, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                    }
                }
            }
        }
        V2TIMManager.finish(callback, code, groupID);
    }

    /** Makes a member an admin or an ordinary member again; the owner only. */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        String user = ImStore.loginUser;
        int code;
        synchronized (ImStore.LOCK) {
            ImStore.Group g = groupID == null ? null : ImStore.groups.get(groupID);
            boolean validRole = role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                    || role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            code = user == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : g == null ? V2TIMManager.ERR_GROUP_NOT_FOUND
                    : !validRole || g.role(userID) == 0 ? V2TIMManager.ERR_INVALID_PARAMETERS
                    : g.role(user) != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                    || g.role(userID) == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? V2TIMManager.ERR_NO_PERMISSION : 0;
            if (code == 0) {
                g.members.get(userID).role = role;
            }
        }
        V2TIMManager.finish(callback, code, groupID);
    }

    /** Owner and admins manage a group. */
    private static boolean canManage(ImStore.Group g, String user) {
        return g.role(user) >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    private static boolean matches(int filter, int role) {
        if (filter == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL) {
            return true;
        }
        return ((filter & V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER) != 0 && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER)
                || ((filter & V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN) != 0 && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)
                || ((filter & V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_COMMON) != 0 && role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
    }

    /** A copy of a member with the current profile. Caller holds the lock. */
    private static V2TIMGroupMemberFullInfo member(V2TIMGroupMemberFullInfo m) {
        V2TIMGroupMemberFullInfo c = new V2TIMGroupMemberFullInfo();
        V2TIMUserFullInfo p = ImStore.profile(m.getUserID());
        c.userID = m.getUserID();
        c.nickName = p.getNickName();
        c.faceUrl = p.getFaceUrl();
        c.nameCard = m.getNameCard();
        c.role = m.getRole();
        c.joinTime = m.getJoinTime();
        return c;
    }

    /** A copy of a group's profile with its member count and the caller's role. Caller holds the lock. */
    private static V2TIMGroupInfo snapshot(ImStore.Group g) {
        V2TIMGroupInfo c = g.info.copy();
        c.memberCount = g.members.size();
        c.role = g.role(ImStore.loginUser);
        return c;
    }
}
