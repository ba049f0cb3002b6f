// Stand-in for the IM SDK's V2TIMFriendInfo: a friend of the logged-in user.
package com.tencent.imsdk.v2;

/** A friend: id, the remark the logged-in user gave it, and its profile. */
public class V2TIMFriendInfo {
    private String userID;
    private String friendRemark;
    V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
