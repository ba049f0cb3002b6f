// Stand-in for the UI kit's TUIChatUtils: callback and chat-type helpers.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

/** Null-safe callback calls, and the chat type test. */
public class TUIChatUtils {
    public static <T> void callbackOnSuccess(IUIKitCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static <T> void callbackOnError(IUIKitCallback<T> callback, String module, int errCode, String desc) {
        if (callback != null) {
            callback.onError(module, errCode, desc);
        }
    }

    public static boolean isC2CChat(int chatType) {
        return chatType == V2TIMConversation.V2TIM_C2C;
    }
}
