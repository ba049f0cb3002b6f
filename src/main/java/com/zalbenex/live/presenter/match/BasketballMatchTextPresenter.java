/*
 * Fetches the play-by-play text of one basketball match, sending the stored login token, and
 * passes the parsed event list to the attached view. Refusals and network errors both reach
 * getDataFail with the server's message, and onFinish does nothing.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BasketballEventBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.BasketballMatchTextView;

/**
 * Loads the text commentary of one basketball match.
 */
public class BasketballMatchTextPresenter extends BasePresenter<BasketballMatchTextView> {

    public BasketballMatchTextPresenter(BasketballMatchTextView view) {
        attachView(view);
    }

    public void getList(int matchId) {
        addSubscription(apiStores.getBasketballMatchText(CommonAppConfig.getInstance().getToken(), matchId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply's data is a JSON array, and each element becomes one
                // BasketballEventBean; the view gets the list in the reply's order.
                mvpView.getDataSuccess(JSONObject.parseArray(data, BasketballEventBean.class));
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
