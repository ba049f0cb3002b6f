/*
 * Lists coin packages and starts a payment for one of them. getList parses the response as a
 * CoinBean array and passes it to the view. doPay sends the chosen id, reads pay_url from the
 * response and passes that link to paySuccess. Failure and error both call payFail with the
 * message.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.CoinBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.ChargeView;

import java.util.List;

public class ChargePresenter extends BasePresenter<ChargeView> {

    public ChargePresenter(ChargeView chargeView) {
        attachView(chargeView);
    }

    public void getList() {
        addSubscription(apiStores.getCoinList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // The response body is the array itself, not wrapped in a data field.
                List<CoinBean> list = JSONObject.parseArray(res, CoinBean.class);
                mvpView.getDataSuccess(list);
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
     * id is sent as given; nothing here checks it against the loaded list.
     */
    public void doPay(int id) {
        addSubscription(apiStores.cratePayUrl(CommonAppConfig.getInstance().getToken(), id), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                JSONObject obj=JSONObject.parseObject(res);
                String payUrl=obj.getString("pay_url");
                mvpView.paySuccess(payUrl);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.payFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.payFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
