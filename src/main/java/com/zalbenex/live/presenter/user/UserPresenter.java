/*
 * Loads the signed-in user's profile and the customer-service list using the stored login token.
 * It parses each reply's data with fastjson into UserBean objects and hands them to the attached
 * view. A failed profile load reaches the view through getDataFail, while the customer list
 * reports only success.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.UserView;

/**
 * The Me tab: my profile and balances, and the customer-service staff I can chat with.
 */
public class UserPresenter extends BasePresenter<UserView> {

    public UserPresenter(UserView view) {
        attachView(view);
    }

    /**
     * Reads the token when the call is made, not at construction, so the request carries the token
     * held at that moment.
     */
    public void getUserInfo() {
        addSubscription(apiStores.getUserInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSON.parseObject(data, UserBean.class));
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

    public void getCustomerList() {
        addSubscription(apiStores.getCustomerList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply's data is a JSON array, and each element becomes one UserBean.
                mvpView.getCustomerListSuccess(JSON.parseArray(data, UserBean.class));
            }

            // A refused or failed request shows only ApiCallback's toast, and the view hears
            // nothing.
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
