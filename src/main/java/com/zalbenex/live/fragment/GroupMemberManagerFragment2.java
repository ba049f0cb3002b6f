/*
 * Overrides the member manager page's invite step so invitations go through the app's own server
 * API with the user's token. The ids from the Intent's "list" extra are joined with commas before
 * the request is sent. On success only the group info is reloaded, through the base class
 * presenter, and the response data is not read.
 */
package com.zalbenex.live.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.GroupMemberManagerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupMemberManagerFragment2 extends GroupMemberManagerFragment {
    @Override
    public void init() {
        // Injects ARouter fields before the base class runs its own setup.
        ARouter.getInstance().inject(this);
        super.init();
    }

    @Override
    public void inviteGroupMember(String groupId, Intent data) {
        List<String> stringList = (List<String>) data.getSerializableExtra("list");
        if (stringList != null && stringList.size() > 0) {
            String userIds = "";
            // Joins the ids with commas and no trailing comma, so ["a","b"] becomes "a,b".
            for (int i = 0; i < stringList.size(); i++) {
                if (i == stringList.size() - 1) {
                    userIds += stringList.get(i);
                } else {
                    userIds += stringList.get(i) + ",";
                }
            }
            if (TextUtils.isEmpty(userIds)) {
                return;
            }
            // The request runs on an IO thread and its callbacks run on the main thread.
            ApiClient.retrofit().create(ApiStores.class)
                    .inviteGroupMembers(CommonAppConfig.getInstance().getToken(), groupId, userIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback() {
                @Override
                public void onSuccess(String data, String msg) {
                    // Reloads group info on any success, ignoring the response data and message.
                    presenter.loadGroupInfo(groupId);
                }

                // Errors, failures and completion are ignored, so the user gets no message and
                // nothing is reloaded.
                @Override
                public void onError(String msg) {

                }

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
