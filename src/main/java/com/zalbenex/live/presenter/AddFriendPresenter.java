/*
 * Sends the typed keyword and the stored login token to the user search call, then parses the JSON
 * array payload into UserBean objects and hands the list to the view on the main thread.
 */
package com.zalbenex.live.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.AddFriendView;

/**
 * Searches users by nickname or ID for the add-friend screen.
 */
public class AddFriendPresenter extends BasePresenter<AddFriendView> {

    public AddFriendPresenter(AddFriendView view) {
        // attachView must run here, before any call, because it also builds the apiStores service
        // that getList uses.
        attachView(view);
    }

    public void getList(String keyword) {
        // The token is read fresh on each search, so a new login takes effect on the next call.
        addSubscription(apiStores.searchUser(CommonAppConfig.getInstance().getToken(), keyword), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseArray(data, UserBean.class));
            }

            // Only a successful reply reaches the view; the other three callbacks do nothing with
            // it.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
