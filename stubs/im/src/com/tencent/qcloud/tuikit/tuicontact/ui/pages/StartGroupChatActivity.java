// Stand-in for the UI kit's StartGroupChatActivity: the start-a-group screen (extended by the app's
// CreateGroupActivity), built in code.
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick members (given with setData), name the group, and "Create" makes it in IM (type from the
 * extra "type": 0 Work, 1 Public, 2 Meeting, 3 Community). Then createGroup(group, member ids joined
 * by commas) runs; its default, and the app once its server agreed, calls createSuccess, which
 * opens the group chat.
 */
public class StartGroupChatActivity extends FragmentActivity {
    private static final String[] TYPES = {V2TIMManager.GROUP_TYPE_WORK, V2TIMManager.GROUP_TYPE_PUBLIC,
            V2TIMManager.GROUP_TYPE_MEETING, V2TIMManager.GROUP_TYPE_COMMUNITY};

    protected ContactListView mContactListView;
    private EditText nameInput;
    private boolean creating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TUILogin.setAppContext(this);
        LinearLayout root = TUIViews.vertical(this);
        LinearLayout bar = TUIViews.titleBar(this, "Start group chat", v -> finish());
        bar.addView(TUIViews.button(this, "Create", v -> create()));
        root.addView(bar);
        nameInput = new EditText(this);
        nameInput.setHint("Group name");
        root.addView(nameInput);
        mContactListView = new ContactListView(this);
        mContactListView.setSelectMode(true);
        root.addView(mContactListView, TUIViews.fill());
        setContentView(root);
    }

    /** The contacts to pick from. */
    public void setData(List<ContactItemBean> data) {
        mContactListView.onDataSourceChanged(data);
    }

    private void create() {
        List<ContactItemBean> picked = mContactListView.getSelectedList();
        if (picked.isEmpty() || creating) {
            if (picked.isEmpty()) {
                ToastUtil.toastShortMessage("Pick at least one member");
            }
            return;
        }
        int typeIndex = getIntent().getIntExtra("type", 1);
        final String type = TYPES[typeIndex >= 0 && typeIndex < TYPES.length ? typeIndex : 1];
        List<String> names = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        for (ContactItemBean b : picked) {
            ids.add(b.getId());
            names.add(b.getDisplayName());
            V2TIMCreateGroupMemberInfo m = new V2TIMCreateGroupMemberInfo();
            m.setUserID(b.getId());
            members.add(m);
        }
        String typed = nameInput.getText().toString().trim();
        final String name = typed.isEmpty() ? TextUtils.join(", ", names.subList(0, Math.min(3, names.size()))) : typed;
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(type);
        info.setGroupName(name);
        creating = true;
        V2TIMManager.getGroupManager().createGroup(info, members, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                creating = false;
                GroupInfo group = new GroupInfo();
                group.setId(groupId);
                group.setGroupName(name);
                group.setGroupType(type);
                group.setMemberDetails(ids);
                createGroup(group, TextUtils.join(",", ids));
            }

            @Override
            public void onError(int code, String desc) {
                creating = false;
                ToastUtil.toastShortMessage("Cannot create the group: " + desc);
            }
        });
    }

    /** Hook: the group was made in IM; groupUsers is the member ids joined by commas. */
    public void createGroup(GroupInfo groupInfo, String groupUsers) {
        createSuccess(groupInfo, groupUsers);
    }

    /** Opens the new group's chat and closes this screen. */
    public void createSuccess(GroupInfo groupInfo, String groupUsers) {
        ContactUtils.startChatActivity(groupInfo.getId(), V2TIMConversation.V2TIM_GROUP, groupInfo.getGroupName(), groupInfo.getGroupType());
        finish();
    }
}
