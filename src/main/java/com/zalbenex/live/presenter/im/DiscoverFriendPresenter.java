/*
 * Both methods send one request carrying the signed-in user's token from CommonAppConfig and
 * answer through an anonymous ApiCallback. getList parses the reply as a UserBean list for the
 * view. A refusal and a network error both reach getDataFail with only a message, so the view
 * cannot tell them apart. doFollow's callbacks are all empty, so no outcome of a follow ever
 * reaches the view.
 */
package com.zalbenex.live.presenter.im;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.im.DiscoverFriendView;

/**
 * Recommended users (empty keyword) or users found by nickname or ID, and following one of them.
 */
public class DiscoverFriendPresenter extends BasePresenter<DiscoverFriendView> {

    /**
     * Attaches the view that every callback below reports to through mvpView.
     */
    public DiscoverFriendPresenter(DiscoverFriendView view) {
        attachView(view);
    }

    public void getList(String keyword) {
        addSubscription(apiStores.searchUser(CommonAppConfig.getInstance().getToken(), keyword), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as a JSON array of UserBean before the view sees it,
                // so the view gets typed users, not raw JSON.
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

    /** The screen marks the user followed at once; a refusal is only toasted. */
    public void doFollow(int touid) {
        // touid is sent as given; nothing here checks it first.
        addSubscription(apiStores.doFollow(CommonAppConfig.getInstance().getToken(), touid), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
            }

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
