// Stand-in for the UI kit's MessageInfo: a message as the chat screens show it.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

/** An IM message with its display text, sender and, for custom messages, the parsed app payload. */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_CUSTOM = 0x80;
    public static final int MSG_TYPE_MERGE = 0x81;

    private V2TIMMessage timMessage;
    private int msgType;
    private String extra;
    private String fromUser;
    private String nickName;
    private String faceUrl;
    private boolean self;
    private long msgTime;
    private CustomMessageBean customMessage;

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public String getId() {
        return timMessage == null ? null : timMessage.getMsgID();
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /** The text shown for the message. */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /** Send time in seconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /** The app payload of a custom message (card or red packet), or null. */
    public CustomMessageBean getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(CustomMessageBean customMessage) {
        this.customMessage = customMessage;
    }
}
