// Stand-in for the IM SDK's V2TIMGroupMemberFullInfo: one member of a group, with its role.
package com.tencent.imsdk.v2;

/** A group member: profile, role and join time. */
public class V2TIMGroupMemberFullInfo {
    /** Filters for V2TIMGroupManager.getGroupMemberList. */
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0x00;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 0x01;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 0x02;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 0x04;

    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;
    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;
    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;
    public static final int V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;

    String userID;
    String nickName;
    String faceUrl;
    String nameCard;
    int role;
    long joinTime;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNameCard() {
        return nameCard;
    }

    public int getRole() {
        return role;
    }

    /** Join time in seconds. */
    public long getJoinTime() {
        return joinTime;
    }
}
