// Stand-in for the push SDK's TIMPushCallback: the result of a push call.
package com.tencent.qcloud.tim.push;

/** Result of a TIMPushManager call, delivered on the main thread. */
public interface TIMPushCallback {
    void onSuccess(Object data);

    void onError(int errCode, String errMsg, Object data);
}
