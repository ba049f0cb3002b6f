/*
 * Sends a scanned login code to the server with the current login token and tells the view whether
 * it was accepted. The reply's data is dropped: success calls getDataSuccess with null, and both
 * onFailure and onError pass their message to getDataFail.
 */
package com.zalbenex.live.presenter.login;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.login.ConfirmLoginView;

/**
 * Confirms a QR login ticket that this user has scanned, logging its other device in.
 */
public class ConfirmLoginPresenter extends BasePresenter<ConfirmLoginView> {

    public ConfirmLoginPresenter(ConfirmLoginView view) {
        attachView(view);
    }

    /**
     * code goes to the server unchanged; nothing here checks it, so an empty code is still sent.
     */
    public void confirmLogin(String code) {
        addSubscription(apiStores.confirmLogin(CommonAppConfig.getInstance().getToken(), code), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(null);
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
