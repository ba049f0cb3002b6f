/*
 * Loads one wallet's withdrawable balance with a page of its records, and sends withdrawal
 * requests as a JSON body, both with the stored login token. The list load splits the reply object
 * into its "balance" text and its "list" array of BalanceBean before calling the view, passing
 * isRefresh through unchanged.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BalanceBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.WalletView;

/**
 * A wallet: its withdrawable balance and records, and withdrawing from it. A refused withdrawal
 * shows only ApiCallback's toast.
 */
public class WalletPresenter extends BasePresenter<WalletView> {

    public WalletPresenter(WalletView view) {
        attachView(view);
    }

    /**
     * Only type and page are sent, as query parameters; isRefresh is carried through to
     * getDataSuccess.
     */
    public void getData(final boolean isRefresh, int type, int page) {
        addSubscription(apiStores.getWalletInfo(CommonAppConfig.getInstance().getToken(), type, page), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data is one object, e.g. {"balance":"120.00","list":[...]}; balance reaches
                // the view as text, not as a number.
                JSONObject obj = JSONObject.parseObject(data);
                mvpView.getDataSuccess(isRefresh, obj.getString("balance"),
                        JSONObject.parseArray(obj.getString("list"), BalanceBean.class));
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

    /**
     * Asks to pay money (text, e.g. "50.00") out of the wallet of type to the account in name.
     */
    public void withdraw(int type, String money, String account, String name) {
        // The four arguments become the body's keys type, money, account and name, and money is
        // sent as the given text.
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("money", money);
        obj.put("account", account);
        obj.put("name", name);
        addSubscription(apiStores.doWithdraw(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply's data is not read; the view is told only that the withdrawal went
                // through.
                mvpView.withdrawSuccess();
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
