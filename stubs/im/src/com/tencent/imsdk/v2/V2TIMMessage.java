// Stand-in for the IM SDK's V2TIMMessage: one message of the in-process IM service.
package com.tencent.imsdk.v2;

/**
 * A message. Built by V2TIMMessageManager's create methods; sender, target, time and status are
 * filled in when it is sent. getUserID and isSelf are seen from the logged-in user.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMMergerElem mergerElem;

    String msgID;
    String sender;
    String receiver;
    String groupID;
    String nickName;
    String faceUrl;
    long timestamp;
    long seq;
    int status = V2TIM_MSG_STATUS_SENDING;

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's nickname when the message was sent. */
    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** For a one-to-one message, the other party as seen by the logged-in user; null in a group. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return sender != null && sender.equals(ImStore.loginUser) ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Server time in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(ImStore.loginUser);
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMMergerElem getMergerElem() {
        return mergerElem;
    }
}
