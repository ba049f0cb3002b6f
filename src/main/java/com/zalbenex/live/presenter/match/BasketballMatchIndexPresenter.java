/*
 * Loads the odds data of one basketball match with the login token and parses the reply's data
 * object into a single BasketballIndexBean for the view. A server refusal and a transport error
 * both go to getDataFail, so the view has one failure path; onFinish does nothing.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BasketballIndexBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.BasketballMatchIndexView;

/**
 * Loads the odds tables of one basketball match.
 */
public class BasketballMatchIndexPresenter extends BasePresenter<BasketballMatchIndexView> {

    public BasketballMatchIndexPresenter(BasketballMatchIndexView view) {
        attachView(view);
    }

    /**
     * matchId is sent unchanged, and the reply is read as one object, not an array, since it goes
     * through parseObject.
     */
    public void getDetail(int matchId) {
        addSubscription(apiStores.getBasketballIndex(CommonAppConfig.getInstance().getToken(), matchId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseObject(data, BasketballIndexBean.class));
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
