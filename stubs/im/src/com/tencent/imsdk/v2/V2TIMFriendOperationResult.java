// Stand-in for the IM SDK's V2TIMFriendOperationResult: the outcome of a friend request.
package com.tencent.imsdk.v2;

/** Result code (0 = done; 30001 with "Err_SNS_FriendAdd_Friend_Exist" = already friends) and its text. */
public class V2TIMFriendOperationResult {
    private final String userID;
    private final int resultCode;
    private final String resultInfo;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
