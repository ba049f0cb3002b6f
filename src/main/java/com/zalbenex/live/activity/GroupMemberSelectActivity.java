/*
 * Replaces the contact source of the library's member picker for starting a group with the user's
 * address book from the app server. getData overrides a hook of the base page. It fetches the book
 * and maps each user to a ContactItemBean carrying the id as a string, the nickname and the
 * avatar. The whole list is then handed to mContactListView in the server's order.
 */
package com.zalbenex.live.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.StartGroupMemberSelectActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberSelectActivity extends StartGroupMemberSelectActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Routed extras are injected before the base page's onCreate runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getData() {
        ApiClient.retrofit().create(ApiStores.class)
                .getAddressBook(CommonAppConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String json, String msg) {
                        List<UserBean> userBeans = JSONArray.parseArray(json, UserBean.class);
                        List<ContactItemBean> contactItemBeans = new ArrayList<>();
                        for (int i = 0; i < userBeans.size(); i++) {
                            ContactItemBean model = new ContactItemBean();
                            // The numeric user id becomes a string, as the contact bean stores ids
                            // as text.
                            model.setId(String.valueOf(userBeans.get(i).getId()));
                            model.setNickName(userBeans.get(i).getUser_nickname());
                            model.setAvatarUrl(userBeans.get(i).getAvatar());
                            contactItemBeans.add(model);
                        }
                        mContactListView.onDataSourceChanged(contactItemBeans);
                    }

                    // Errors and failures show no message and leave the list as it was.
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
