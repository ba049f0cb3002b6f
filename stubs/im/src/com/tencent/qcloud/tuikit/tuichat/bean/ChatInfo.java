// Part of the UI kit stand-in (tuichat's ChatInfo): who a chat screen talks to, read from its intent.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

/** The chat's id (user or group id), type (V2TIMConversation.V2TIM_C2C or V2TIM_GROUP) and name. */
public class ChatInfo {
    /** Intent extras of the chat screens (see ContactUtils.startChatActivity). */
    public static final String CHAT_ID = "chatId";
    public static final String CHAT_NAME = "chatName";
    public static final String CHAT_TYPE = "chatType";
    public static final String GROUP_TYPE = "groupType";

    private String id;
    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
