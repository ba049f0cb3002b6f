// Stand-in for the UI kit's GroupMemberInfo: a group member as the group screens show it.
package com.tencent.qcloud.tuikit.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

/** A member: account (user id), nickname, avatar and role (V2TIMGroupMemberFullInfo role constants). */
public class GroupMemberInfo {
    private String account;
    private String nickName;
    private String iconUrl;
    private int memberType;
    private long joinTime;

    /** Fills this from an IM member and returns it. */
    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberFullInfo info) {
        account = info.getUserID();
        nickName = info.getNickName();
        iconUrl = info.getFaceUrl();
        memberType = info.getRole();
        joinTime = info.getJoinTime();
        return this;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMemberType() {
        return memberType;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /** The nickname, or the account when there is none. */
    public String getDisplayName() {
        return nickName == null || nickName.isEmpty() ? account : nickName;
    }
}
