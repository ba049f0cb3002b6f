// Stand-in for the IM SDK's V2TIMConversation: one conversation of the logged-in user.
package com.tencent.imsdk.v2;

/** A one-to-one or group conversation as seen by the logged-in user (a snapshot). */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    int type;
    String userID;
    String groupID;
    String groupType;
    String showName;
    String faceUrl;
    int unreadCount;
    V2TIMMessage lastMessage;
    long orderKey;

    /** "c2c_" + user id or "group_" + group id. */
    public String getConversationID() {
        return type == V2TIM_C2C ? "c2c_" + userID : "group_" + groupID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    /** The peer's nickname (or id) or the group's name (or id). */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
