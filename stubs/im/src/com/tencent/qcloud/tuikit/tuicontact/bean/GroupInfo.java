// Stand-in for the UI kit's tuicontact GroupInfo: a group just made on the start-group screen.
package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.util.ArrayList;
import java.util.List;

/** The new group's id, name, type and member ids. */
public class GroupInfo {
    private String id;
    private String groupName;
    private String groupType;
    private List<String> memberDetails = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public List<String> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<String> memberDetails) {
        this.memberDetails = memberDetails;
    }
}
