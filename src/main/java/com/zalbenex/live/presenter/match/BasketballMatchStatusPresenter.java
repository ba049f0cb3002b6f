/*
 * Loads the same getBasketballDetail reply as the match page and parses it into a
 * BasketballDetailBean for this view's statistics. It keeps no state, so each call sends its own
 * matchId; failures of both kinds reach getDataFail, and onFinish does nothing.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.BasketballMatchStatusView;

/**
 * Loads the score, quarter, team and player statistics of one basketball match.
 */
public class BasketballMatchStatusPresenter extends BasePresenter<BasketballMatchStatusView> {

    public BasketballMatchStatusPresenter(BasketballMatchStatusView view) {
        attachView(view);
    }

    /**
     * Unlike the match page's presenter, this one does not record matchId; the id is only passed
     * to the request.
     */
    public void getDetail(int matchId) {
        addSubscription(apiStores.getBasketballDetail(CommonAppConfig.getInstance().getToken(), matchId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseObject(data, BasketballDetailBean.class));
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
