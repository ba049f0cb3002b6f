// Stand-in for the UI kit's ConversationUtils.
package com.tencent.qcloud.tuikit.tuiconversation.util;

import android.text.TextUtils;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

/** Conversation checks. */
public class ConversationUtils {
    /** Whether the row still lacks what is needed to open or message it (an id and a title). */
    public static boolean isNeedUpdate(ConversationInfo info) {
        return info == null || TextUtils.isEmpty(info.getId()) || TextUtils.isEmpty(info.getTitle());
    }
}
