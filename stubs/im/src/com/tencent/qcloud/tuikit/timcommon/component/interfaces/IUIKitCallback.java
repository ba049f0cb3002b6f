// Stand-in for the UI kit's IUIKitCallback: the result of a kit call.
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/** Result of a kit call; module names the part of the kit that failed. */
public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }
}
