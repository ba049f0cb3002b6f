// Stand-in for the IM SDK's V2TIMCallback: the result of a call that returns no value.
package com.tencent.imsdk.v2;

/** Result of a call with no value; delivered on the main thread. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
