// Part of the UI kit stand-in: loads a group for the group info and member screens.
package com.tencent.qcloud.tuikit.tuigroup.presenter;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.model.GroupInfoProvider;

/** Loads a group and hands it to the screen's callback; keeps the last one loaded. */
public class GroupInfoPresenter {
    private final IUIKitCallback<GroupInfo> view;
    private final GroupInfoProvider provider = new GroupInfoProvider();
    private GroupInfo groupInfo;

    public GroupInfoPresenter(IUIKitCallback<GroupInfo> view) {
        this.view = view;
    }

    public void loadGroupInfo(String groupId) {
        provider.loadGroupInfo(groupId, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                groupInfo = data;
                view.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                view.onError(module, errCode, errMsg);
            }
        });
    }

    /** The group last loaded, or null. */
    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public GroupInfoProvider getProvider() {
        return provider;
    }
}
