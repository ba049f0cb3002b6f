// Stand-in for the IM SDK's V2TIMGroupInfo: a group's profile.
package com.tencent.imsdk.v2;

/**
 * A group's profile. As a query result it also carries the owner, member count and the logged-in
 * user's role; as an argument (createGroup/setGroupInfo) fields left null are not changed.
 */
public class V2TIMGroupInfo {
    private String groupID;
    private String groupType;
    private String groupName;
    private String faceUrl;
    private String notification;
    private String introduction;
    String owner;
    int memberCount;
    int role;
    long createTime;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** The logged-in user's role in the group (V2TIMGroupMemberFullInfo role constants), 0 if not a member. */
    public int getRole() {
        return role;
    }

    /** Creation time in seconds. */
    public long getCreateTime() {
        return createTime;
    }

    V2TIMGroupInfo copy() {
        V2TIMGroupInfo c = new V2TIMGroupInfo();
        c.groupID = groupID;
        c.groupType = groupType;
        c.groupName = groupName;
        c.faceUrl = faceUrl;
        c.notification = notification;
        c.introduction = introduction;
        c.owner = owner;
        c.createTime = createTime;
        return c;
    }
}
