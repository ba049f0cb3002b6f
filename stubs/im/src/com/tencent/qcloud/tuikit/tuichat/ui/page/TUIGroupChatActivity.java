// Stand-in for the UI kit's TUIGroupChatActivity: the group chat screen (extended by the app's
// GroupChatActivity), built in code.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.GroupInfoActivity;

/**
 * Chat in a group. mGroupInfo is set during onCreate; the title bar has a live button (hidden until
 * the app shows it, see getLivingBtn) and an info button that opens /app/GroupInfoSurfaceActivity.
 */
public class TUIGroupChatActivity extends TUIBaseChatActivity {
    protected GroupInfo mGroupInfo;
    private TextView livingBtn;

    @Override
    protected ChatInfo createChatInfo(Bundle extras) {
        mGroupInfo = (GroupInfo) fill(new GroupInfo(), extras);
        mGroupInfo.setGroupType(extras.getString(ChatInfo.GROUP_TYPE));
        return mGroupInfo;
    }

    @Override
    protected void addTitleButtons(LinearLayout titleBar) {
        livingBtn = TUIViews.button(this, "Live", null);
        livingBtn.setVisibility(View.GONE);
        titleBar.addView(livingBtn);
        titleBar.addView(TUIViews.button(this, "Info", v -> {
            Bundle extras = new Bundle();
            extras.putString(GroupInfoActivity.GROUP_ID, mGroupInfo.getId());
            TUICore.startActivity(RouteUtil.PATH_GROUP_INFO, extras);
        }));
    }

    /** The title bar's live button, hidden at first. */
    public View getLivingBtn() {
        return livingBtn;
    }
}
