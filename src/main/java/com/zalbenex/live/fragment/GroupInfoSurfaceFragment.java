/*
 * Replaces the group info page's invite step so invitations go through the app's own server API
 * instead of the base class. The chosen user ids arrive in the result Intent and are joined into
 * one comma-separated string. That string is sent with the user's token on an IO thread. On
 * success the group info is reloaded and, when present, the member manager list too.
 */
package com.zalbenex.live.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.GroupInfoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupInfoSurfaceFragment extends GroupInfoFragment {

    @Override
    public void initView() {
        // Injects ARouter fields into this fragment before the base class builds its views.
        ARouter.getInstance().inject(this);
        super.initView();
    }


    @Override
    public void inviteGroupMember(String groupId, Intent data) {
        // The selected user ids come from the "list" extra as an unchecked cast. A null or empty
        // list sends no request.
        List<String> stringList = (List<String>) data.getSerializableExtra("list");
        if (stringList != null && stringList.size() > 0) {
            // Joins the ids with commas and no trailing comma, so ["a","b","c"] becomes "a,b,c".
            String userIds = "";
            for (int i = 0; i < stringList.size(); i++) {
                if (i == stringList.size() - 1) {
                    userIds += stringList.get(i);
                } else {
                    userIds += stringList.get(i) + ",";
                }
            }
            // The joined string is empty only when the list holds one empty entry. A list of [""]
            // joins to "", while ["",""] joins to ",".
            if (TextUtils.isEmpty(userIds)) {
                return;
            }
            // Results are observed on the main thread, so the toast and the reloads in onSuccess
            // run on the UI thread.
            ApiClient.retrofit().create(ApiStores.class)
                    .inviteGroupMembers(CommonAppConfig.getInstance().getToken(), groupId, userIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback() {
                @Override
                public void onSuccess(String data, String msg) {
                    if (!TextUtils.isEmpty(data)) {
                        // The response data is read as a JSON array of integers. Any non-empty
                        // array shows a single toast, whatever its length.
                        List<Integer> integerList = JSONObject.parseArray(data, Integer.class);
                        if (integerList.size() > 0) {
                            ToastUtil.show(getString(R.string.invite_join_group_fail_tip));
                        }
                    }
                    // Group info is reloaded whether or not that array was empty.
                    groupInfoPresenter.loadGroupInfo(groupId);
                    if (groupMemberManagerFragment != null) {
                        groupMemberManagerFragment.loadData();
                    }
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
