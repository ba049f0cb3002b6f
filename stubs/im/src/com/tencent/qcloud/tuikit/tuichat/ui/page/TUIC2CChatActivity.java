// Stand-in for the UI kit's TUIC2CChatActivity: the one-to-one chat screen (extended by the app's
// SingleChatActivity), built in code.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/**
 * Chat with one user. chatFragment.updateFollowStatus(0) shows a follow button, whose tap calls
 * doFollow with the (numeric) user id; the profile button opens /app/UserHomeActivity.
 */
public class TUIC2CChatActivity extends TUIBaseChatActivity {

    @Override
    protected ChatInfo createChatInfo(Bundle extras) {
        return fill(new ChatInfo(), extras);
    }

    @Override
    protected void addTitleButtons(LinearLayout titleBar) {
        titleBar.addView(TUIViews.button(this, "Profile", v -> {
            String id = mChatInfo.getId();
            if (id != null && id.matches("\\d{1,9}")) {
                Bundle extras = new Bundle();
                extras.putInt("userId", Integer.parseInt(id));
                extras.putBoolean("hasChat", true);
                TUICore.startActivity(RouteUtil.PATH_USER_HOME, extras);
            }
        }));
    }

    /** Hook: the follow button was tapped for this user. */
    public void doFollow(int chatId) {
    }
}
