/*
 * Fetches the lineup of one basketball match with the login token and parses the reply's data
 * object into one BasketballLineupBean. Both onFailure and onError hand their message to
 * getDataFail, and onFinish is empty. The view learns that a load has ended only through one of
 * those methods.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BasketballLineupBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.BasketballMatchLineupView;

/**
 * Loads the starting fives, benches and coaches of one basketball match.
 */
public class BasketballMatchLineupPresenter extends BasePresenter<BasketballMatchLineupView> {

    public BasketballMatchLineupPresenter(BasketballMatchLineupView view) {
        attachView(view);
    }

    /**
     * No caching: every call asks the server again for the same match.
     */
    public void getLineup(int matchId) {
        addSubscription(apiStores.getBasketballLineup(CommonAppConfig.getInstance().getToken(), matchId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseObject(data, BasketballLineupBean.class));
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
