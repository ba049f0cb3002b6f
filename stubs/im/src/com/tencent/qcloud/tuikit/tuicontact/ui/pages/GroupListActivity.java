// Stand-in for the UI kit's GroupListActivity: the groups the user is in, built in code.
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

/** Lists the joined groups by name; a tap opens the group chat. */
public class GroupListActivity extends FragmentActivity {
    private final List<V2TIMGroupInfo> groups = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TUILogin.setAppContext(this);
        LinearLayout root = TUIViews.vertical(this);
        root.addView(TUIViews.titleBar(this, "Groups", v -> finish()));
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            V2TIMGroupInfo g = groups.get(position);
            ContactUtils.startChatActivity(g.getGroupID(), V2TIMConversation.V2TIM_GROUP, g.getGroupName(), g.getGroupType());
        });
        root.addView(list, TUIViews.fill());
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> list) {
                groups.clear();
                groups.addAll(list);
                adapter.clear();
                for (V2TIMGroupInfo g : list) {
                    adapter.add(g.getGroupName());
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }
}
