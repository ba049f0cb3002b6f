// Stand-in for the UI kit's GroupInfoFragment: the group info panel (extended by the app's
// GroupInfoSurfaceFragment), built in code.
package com.tencent.qcloud.tuikit.tuigroup.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

import java.util.List;

/**
 * The group's name, id, type, notice and avatar; rows that open the members (the fragment routed at
 * /app/GroupMemberManagerFragment), the member pickers (/app/GroupMemberSelectActivity,
 * /app/InviteGroupActivity: result code 3 with a "list" of user ids goes to inviteGroupMember) and
 * the QR code (/app/GroupQrcodeActivity with "id"); and delete (owner) or quit.
 */
public class GroupInfoFragment extends Fragment {
    public static final int REQUEST_INVITE = 5201;
    public static final int RESULT_INVITE = 3;

    protected String groupId;
    protected GroupInfoPresenter groupInfoPresenter;
    protected GroupMemberManagerFragment groupMemberManagerFragment;
    protected LinearLayout mBaseView;
    private LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        groupId = getArguments() == null ? null : getArguments().getString(GroupInfoActivity.GROUP_ID);
        mBaseView = TUIViews.vertical(getContext());
        initView();
        return mBaseView;
    }

    /** Builds the panel and loads the group. */
    public void initView() {
        groupInfoPresenter = new GroupInfoPresenter(new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                show(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("Cannot load the group: " + errMsg);
            }
        });
        mBaseView.addView(TUIViews.titleBar(getContext(), "Group info", v -> requireActivity().finish()));
        ScrollView scroll = new ScrollView(getContext());
        rows = TUIViews.vertical(getContext());
        scroll.addView(rows);
        mBaseView.addView(scroll, TUIViews.fill());
        groupInfoPresenter.loadGroupInfo(groupId);
    }

    private void show(final GroupInfo info) {
        if (getContext() == null || rows == null) {
            return;
        }
        rows.removeAllViews();
        add("Name: " + info.getGroupName(), null);
        add("Group ID: " + info.getId(), null);
        add("Type: " + info.getGroupType(), null);
        add("Notice: " + (info.getNotice() == null ? "" : info.getNotice()), null);
        add("Avatar: " + (info.getFaceUrl() == null ? "" : info.getFaceUrl()), v -> {
            if (getActivity() instanceof GroupInfoActivity) {
                ((GroupInfoActivity) getActivity()).onModifyGroupAvatar();
            }
        });
        add("Members (" + info.getMemberCount() + ")", v -> openMembers());
        add("Invite members", v -> TUICore.startActivityForResult(this, RouteUtil.PATH_GROUP_MEMBER_SELECT, args(), REQUEST_INVITE));
        add("Invite by search", v -> TUICore.startActivityForResult(this, RouteUtil.PATH_INVITE_GROUP, args(), REQUEST_INVITE));
        add("Group QR code", v -> {
            Bundle extras = new Bundle();
            extras.putString("id", groupId);
            TUICore.startActivity(RouteUtil.PATH_GROUP_QRCODE, extras);
        });
        add(info.isOwner() ? "Delete group" : "Quit group", v -> quit(info));
    }

    private void add(String label, View.OnClickListener click) {
        View row = TUIViews.row(getContext(), label);
        row.setOnClickListener(click);
        rows.addView(row);
    }

    private Bundle args() {
        Bundle b = new Bundle();
        b.putString(GroupInfoActivity.GROUP_ID, groupId);
        return b;
    }

    private void openMembers() {
        Fragment f = TUICore.createFragment(RouteUtil.PATH_GROUP_MEMBER_MANAGER_FRAGMENT, args());
        groupMemberManagerFragment = f instanceof GroupMemberManagerFragment ? (GroupMemberManagerFragment) f : new GroupMemberManagerFragment();
        groupMemberManagerFragment.setArguments(args());
        getParentFragmentManager().beginTransaction().replace(getId(), groupMemberManagerFragment).addToBackStack(null).commit();
    }

    private void quit(final GroupInfo info) {
        groupInfoPresenter.getProvider().quitGroup(info, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                FragmentActivity activity = getActivity();
                if (info.isOwner() && activity instanceof GroupInfoActivity) {
                    ((GroupInfoActivity) activity).onGroupDelete(info.getId());
                }
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }

    /** Sets the group's avatar URL and reloads. */
    public void modifyGroupFaceUrl(String faceUrl) {
        groupInfoPresenter.getProvider().modifyGroupFaceUrl(groupId, faceUrl, reload());
    }

    /** Adds the users in the intent's "list" (user ids) to the group and reloads. */
    @SuppressWarnings("unchecked")
    public void inviteGroupMember(String groupId, Intent data) {
        List<String> ids = (List<String>) data.getSerializableExtra("list");
        if (ids != null && !ids.isEmpty()) {
            groupInfoPresenter.getProvider().inviteGroupMembers(groupId, ids, reload());
        }
    }

    private IUIKitCallback<Void> reload() {
        return new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                groupInfoPresenter.loadGroupInfo(groupId);
                if (groupMemberManagerFragment != null) {
                    groupMemberManagerFragment.loadData();
                }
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
        if (requestCode == REQUEST_INVITE && resultCode == RESULT_INVITE && data != null) {
            inviteGroupMember(groupId, data);
        }
    }
}
