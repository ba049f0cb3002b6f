/*
 * Downloads the messages packed inside a merge-forwarded message and returns them to a UI callback
 * as MessageInfo objects, converting them on success and passing the error code and text on
 * failure.
 */
package com.tencent.qcloud.tuikit.tuichat.model;

import com.tencent.imsdk.v2.V2TIMMergerElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.MergeMessageElemBean;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.List;

public class ForwardProvider {
    /**
     * 单独解析合并转发消息
     */
    public void downloadMergerMessage(MergeMessageElemBean mergeMessageElemBean, final IUIKitCallback<List<MessageInfo>> callback) {
        V2TIMMergerElem mergerElem = mergeMessageElemBean.getMergerElem();
        // When the bean has no merger element, nothing is downloaded and the callback is never
        // invoked, so a caller waiting on it gets no result.
        if (mergerElem != null) {
            mergerElem.downloadMergerMessage(new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    List<MessageInfo> infoList = ChatMessageInfoUtil.convertTIMMessages2MessageInfos(v2TIMMessages);
                    TUIChatUtils.callbackOnSuccess(callback, infoList);
                }

                @Override
                public void onError(int code, String desc) {
                    // The error is reported under the fixed label "MergeMessageElemBean" together
                    // with the SDK's code and description.
                    TUIChatUtils.callbackOnError(callback, "MergeMessageElemBean", code, desc);
                }
            });
        }
    }


}
