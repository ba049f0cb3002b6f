// Stand-in for the IM SDK's V2TIMAdvancedMsgListener: messages arriving for the logged-in user.
package com.tencent.imsdk.v2;

/** Told on the main thread of each message another user sends to the logged-in user or its groups. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
