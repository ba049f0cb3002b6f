// Stand-in for the UI kit's OfflineMessageBean: the "entity" JSON inside a push's ext payload
// (parsed with fastjson by MainActivity's push listener).
package com.tencent.qcloud.tuikit.tuichat.bean;

/** Who sent the message behind a push and what it says; public fields, as fastjson fills them. */
public class OfflineMessageBean {
    /** 1 for a one-to-one chat, 2 for a group chat. */
    public int chatType = 1;
    /** The sending user id (for a group chat, the group id). */
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
    /** Send time in seconds. */
    public long sendTime;
}
