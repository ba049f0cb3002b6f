// Stand-in for the IM SDK's V2TIMValueCallback: the result of a call that returns a value.
package com.tencent.imsdk.v2;

/** Result of a call with a value; delivered on the main thread. */
public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
