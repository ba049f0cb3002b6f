/*
 * Lets the user pick contacts for a new group and registers the group with the app server before
 * the group-chat screen's success path runs. On creation, route parameters are injected, the
 * parent screen is built, and then getData loads the user's address book from the app server and
 * passes it to the parent as contact items. When the parent asks to create a group, createGroup
 * posts the group id, name and login user as a JSON body with the session token. Only a successful
 * server answer calls createSuccess with the same group and member arguments.
 */
package com.zalbenex.live.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.StartGroupChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateGroupActivity extends StartGroupChatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * 注入解析ARouter注解中的参数
         */
        ARouter.getInstance().inject(this);
        // The parent onCreate runs after injection and before getData, so the screen exists before
        // the address book result reaches setData.
        super.onCreate(savedInstanceState);
        getData();
    }

    /**
     * Errors and failures from the server are ignored here, so createSuccess is never reached for
     * them and no message is shown.
     */
    @Override
    public void createGroup(GroupInfo groupInfo, String groupUsers) {
        JSONObject params = new JSONObject();
        params.put("groupid", groupInfo.getId());
        params.put("name", groupInfo.getGroupName());
        params.put("uid", ContactUtils.getLoginUser());

        // The request runs on an IO thread and the callbacks run on the main thread, so
        // createSuccess and setData are called on the UI thread.
        ApiClient.retrofit().create(ApiStores.class)
                .createGroup(CommonAppConfig.getInstance().getToken(), getRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(String code, String msg) {
                        // The returned code is not checked; any call to onSuccess goes on to
                        // createSuccess.
                        createSuccess(groupInfo, groupUsers);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    private void getData() {
        ApiClient.retrofit().create(ApiStores.class)
                .getAddressBook(CommonAppConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(String data, String msg) {
                        // The data string is parsed as a JSON array of users, and each user is
                        // mapped to a contact item in order. For example, a user with id 42
                        // becomes an item with id "42" and keeps its nickname and avatar URL.
                        List<UserBean> list = JSONArray.parseArray(data, UserBean.class);
                        List<ContactItemBean> beanList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            ContactItemBean bean = new ContactItemBean();
                            bean.setId(String.valueOf(list.get(i).getId()));
                            bean.setNickName(list.get(i).getUser_nickname());
                            bean.setAvatarUrl(list.get(i).getAvatar());
                            beanList.add(bean);
                        }
                        // The whole mapped list is passed at once, after every user has been
                        // converted.
                        setData(beanList);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Sends the JSON text of the object as an application/json body, for example
     * {"groupid":…,"name":…,"uid":…} for createGroup.
     */
    public RequestBody getRequestBody(JSONObject obj) {
        return RequestBody.create(MediaType.parse("application/json"), obj.toString());
    }

}
