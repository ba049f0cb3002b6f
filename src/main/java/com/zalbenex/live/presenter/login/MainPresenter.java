/*
 * Makes three independent calls for the home screen, each with its own ApiCallback whose failure
 * branches are empty. A failed call leaves the view as it was and shows no message.
 * getVisitorUserSig is the only call made without the login token; getSignInfo and doSign both
 * send it.
 */
package com.zalbenex.live.presenter.login;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.login.MainView;

/**
 * The home screen's calls: a visitor's IM identity, and the daily sign.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        attachView(view);
    }

    public void getVisitorUserSig() {
        addSubscription(apiStores.getVisitorUserSig(), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // userId and userSig are passed through as strings; getString gives null for a
                // missing key.
                JSONObject obj = JSONObject.parseObject(data);
                mvpView.getVisitorUserSigSuccess(obj.getString("userId"), obj.getString("userSig"));
            }

            // Empty failure branches: when this call fails, the view hears nothing and receives no
            // visitor identity.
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

    /**
     * The reply's "is_sign" (0 when today is not signed yet), "order" (days signed in the run) and
     * "list" (the coins of the seven days).
     */
    public void getSignInfo() {
        addSubscription(apiStores.getSignInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject obj = JSONObject.parseObject(data);
                // getIntValue yields 0 for a missing is_sign or order; for a reply with is_sign 0,
                // order 2 and list [10,20,30,40,50,60,70], the view gets 0, 2 and those seven
                // integers in order.
                mvpView.getSignInfoSuccess(obj.getIntValue("is_sign"), obj.getIntValue("order"),
                        obj.getJSONArray("list").toJavaList(Integer.class));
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

    /**
     * Only the token is sent; the server decides which day is signed.
     */
    public void doSign() {
        addSubscription(apiStores.doSign(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // doSignSuccess carries no data, and getSignInfo is not reloaded here, so the view
                // updates its sign state itself.
                mvpView.doSignSuccess();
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
