// Stand-in for the IM SDK's V2TIMCreateGroupMemberInfo: an initial member given to createGroup.
package com.tencent.imsdk.v2;

/** A user to put into a new group, as an ordinary member unless another role is set. */
public class V2TIMCreateGroupMemberInfo {
    private String userID;
    private int role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
