// Stand-in for the IM SDK's V2TIMUserFullInfo: a user's IM profile.
package com.tencent.imsdk.v2;

/** A user's profile. Fields left null are not changed by setSelfInfo. */
public class V2TIMUserFullInfo {
    String userID;
    private String nickName;
    private String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        return c;
    }
}
