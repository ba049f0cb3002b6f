// Stand-in for the UI kit's GroupInfoProvider: group data from the in-process IM service.
package com.tencent.qcloud.tuikit.tuigroup.model;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

import java.util.Collections;
import java.util.List;

/** Loads a group with all its members, and changes groups for the group screens. */
public class GroupInfoProvider {
    private static final String MODULE = "GroupInfoProvider";

    public void loadGroupInfo(final String groupId, final IUIKitCallback<GroupInfo> callback) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> list) {
                if (list.isEmpty()) {
                    onError(V2TIMManager.ERR_GROUP_NOT_FOUND, "no group " + groupId);
                    return;
                }
                V2TIMGroupInfo g = list.get(0);
                GroupInfo info = new GroupInfo();
                info.setId(g.getGroupID());
                info.setGroupName(g.getGroupName());
                info.setGroupType(g.getGroupType());
                info.setFaceUrl(g.getFaceUrl());
                info.setNotice(g.getNotification());
                info.setOwner(g.getOwner());
                info.setMemberCount(g.getMemberCount());
                info.setSelfRole(g.getRole());
                loadMembers(info, 0, callback);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE, code, desc);
                }
            }
        });
    }

    private void loadMembers(final GroupInfo info, long seq, final IUIKitCallback<GroupInfo> callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(info.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, seq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
                            info.getMemberDetails().add(new GroupMemberInfo().covertTIMGroupMemberInfo(m));
                        }
                        if (result.getNextSeq() != 0) {
                            loadMembers(info, result.getNextSeq(), callback);
                        } else if (callback != null) {
                            callback.onSuccess(info);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(MODULE, code, desc);
                        }
                    }
                });
    }

    public void modifyGroupFaceUrl(String groupId, String faceUrl, IUIKitCallback<Void> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setFaceUrl(faceUrl);
        V2TIMManager.getGroupManager().setGroupInfo(info, done(callback));
    }

    public void inviteGroupMembers(String groupId, List<String> userIds, IUIKitCallback<Void> callback) {
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, userIds, done(callback));
    }

    public void setMemberRole(String groupId, String userId, int role, IUIKitCallback<Void> callback) {
        V2TIMManager.getGroupManager().setGroupMemberRole(groupId, userId, role, done(callback));
    }

    /** Dismisses the group when the user owns it, otherwise leaves it. */
    public void quitGroup(GroupInfo info, IUIKitCallback<Void> callback) {
        if (info.isOwner()) {
            V2TIMManager.getInstance().dismissGroup(info.getId(), done(callback));
        } else {
            V2TIMManager.getInstance().quitGroup(info.getId(), done(callback));
        }
    }

    private static V2TIMCallback done(final IUIKitCallback<Void> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE, code, desc);
                }
            }
        };
    }
}
