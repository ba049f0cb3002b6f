// Part of the UI kit stand-in (tuichat's GroupInfo): the group a group chat screen talks to.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

/** A group chat's target: its id, name and group type. */
public class GroupInfo extends ChatInfo {
    private String groupType;

    public GroupInfo() {
        setType(V2TIMConversation.V2TIM_GROUP);
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
