/*
 * It makes the same searchUser call, with the same UserBean parsing, as the friend search, and
 * reports to the same DiscoverFriendView type. One view type can therefore serve both screens. A
 * success delivers the parsed list, while a refusal or network error reaches getDataFail.
 */
package com.zalbenex.live.presenter.im;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.im.DiscoverFriendView;

/**
 * Users to pick from when inviting someone into a group: recommended ones, or those found by
 * nickname or ID.
 */
public class InviteGroupPresenter extends BasePresenter<DiscoverFriendView> {

    public InviteGroupPresenter(DiscoverFriendView view) {
        attachView(view);
    }

    public void getList(String keyword) {
        addSubscription(apiStores.searchUser(CommonAppConfig.getInstance().getToken(), keyword), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as a JSON array of UserBean.
                mvpView.getDataSuccess(JSONObject.parseArray(data, UserBean.class));
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
