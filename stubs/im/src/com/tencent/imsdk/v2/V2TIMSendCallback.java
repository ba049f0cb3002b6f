// Stand-in for the IM SDK's V2TIMSendCallback: the result of sending a message.
package com.tencent.imsdk.v2;

/** Result of a send; onProgress is only called for uploads, which the stand-in has none of. */
public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
