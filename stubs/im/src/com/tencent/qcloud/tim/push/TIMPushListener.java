// Stand-in for the push SDK's TIMPushListener: pushes delivered to the app.
package com.tencent.qcloud.tim.push;

/** Told on the main thread of delivered, revoked and clicked pushes; override what you need. */
public abstract class TIMPushListener {
    public void onRecvPushMessage(TIMPushMessage message) {
    }

    public void onRevokePushMessage(String msgId) {
    }

    public void onNotificationClicked(String ext) {
    }
}
