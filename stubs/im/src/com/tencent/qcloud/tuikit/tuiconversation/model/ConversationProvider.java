// Stand-in for the UI kit's ConversationProvider: conversations from the in-process IM service.
package com.tencent.qcloud.tuikit.tuiconversation.model;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** Loads pages of the logged-in user's conversations, newest first. */
public class ConversationProvider {
    private static final String MODULE = "ConversationProvider";

    /** Up to count conversations from position nextSeq (0 for the first). */
    public void loadConversation(long nextSeq, int count, final IUIKitCallback<List<ConversationInfo>> callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> out = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    out.add(convert(c));
                }
                callback.onSuccess(out);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    public static ConversationInfo convert(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        boolean group = c.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setGroup(group);
        info.setId(group ? c.getGroupID() : c.getUserID());
        info.setConversationId(c.getConversationID());
        info.setTitle(c.getShowName());
        info.setGroupType(c.getGroupType());
        if (c.getFaceUrl() != null && !c.getFaceUrl().isEmpty()) {
            info.getIconUrlList().add(c.getFaceUrl());
        }
        info.setUnRead(c.getUnreadCount());
        info.setLastMessage(c.getLastMessage());
        if (c.getLastMessage() != null) {
            info.setLastMessageText(ChatMessageInfoUtil.convertTIMMessage2MessageInfo(c.getLastMessage()).getExtra());
            info.setLastMessageTime(c.getLastMessage().getTimestamp());
        }
        return info;
    }
}
