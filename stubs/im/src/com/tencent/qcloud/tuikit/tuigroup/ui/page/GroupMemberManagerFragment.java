// Stand-in for the UI kit's GroupMemberManagerFragment: a group's member list (extended by the
// app's GroupMemberManagerFragment2), built in code.
package com.tencent.qcloud.tuikit.tuigroup.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

import java.util.List;

/**
 * The members with their roles. The owner taps a member to make it admin or not; "Add" opens
 * /app/GroupMemberSelectActivity, whose result (code 3, "list" of user ids) goes to inviteGroupMember.
 */
public class GroupMemberManagerFragment extends Fragment {
    protected String groupId;
    protected GroupInfoPresenter presenter;
    protected LinearLayout mBaseView;
    private LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        groupId = getArguments() == null ? null : getArguments().getString(GroupInfoActivity.GROUP_ID);
        mBaseView = TUIViews.vertical(getContext());
        init();
        return mBaseView;
    }

    /** Builds the list and loads the members. */
    public void init() {
        presenter = new GroupInfoPresenter(new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                show(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("Cannot load the members: " + errMsg);
            }
        });
        LinearLayout bar = TUIViews.titleBar(getContext(), "Members", v -> getParentFragmentManager().popBackStack());
        bar.addView(TUIViews.button(getContext(), "Add", v -> {
            Bundle extras = new Bundle();
            extras.putString(GroupInfoActivity.GROUP_ID, groupId);
            TUICore.startActivityForResult(this, RouteUtil.PATH_GROUP_MEMBER_SELECT, extras, GroupInfoFragment.REQUEST_INVITE);
        }));
        mBaseView.addView(bar);
        ScrollView scroll = new ScrollView(getContext());
        rows = TUIViews.vertical(getContext());
        scroll.addView(rows);
        mBaseView.addView(scroll, TUIViews.fill());
        loadData();
    }

    /** Reloads the members. */
    public void loadData() {
        if (presenter != null) {
            presenter.loadGroupInfo(groupId);
        }
    }

    private void show(final GroupInfo info) {
        if (getContext() == null || rows == null) {
            return;
        }
        rows.removeAllViews();
        for (final GroupMemberInfo m : info.getMemberDetails()) {
            int role = m.getMemberType();
            String label = m.getDisplayName() + (role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? "  (owner)"
                    : role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? "  (admin)" : "");
            View row = TUIViews.row(getContext(), label);
            rows.addView(row);
            row.setOnClickListener(v -> {
                if (info.isOwner() && role != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                    int to = role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                            ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
                    presenter.getProvider().setMemberRole(groupId, m.getAccount(), to, reload());
                }
            });
        }
    }

    /** Adds the users in the intent's "list" (user ids) to the group and reloads. */
    @SuppressWarnings("unchecked")
    public void inviteGroupMember(String groupId, Intent data) {
        List<String> ids = (List<String>) data.getSerializableExtra("list");
        if (ids != null && !ids.isEmpty()) {
            presenter.getProvider().inviteGroupMembers(groupId, ids, reload());
        }
    }

    private IUIKitCallback<Void> reload() {
        return new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                loadData();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GroupInfoFragment.REQUEST_INVITE && resultCode == GroupInfoFragment.RESULT_INVITE && data != null) {
            inviteGroupMember(groupId, data);
        }
    }
}
