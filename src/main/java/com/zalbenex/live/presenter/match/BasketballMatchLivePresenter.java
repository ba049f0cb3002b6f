/*
 * Pages through the live rooms attached to one basketball match. Each page is requested with the
 * token, the match id, sport code 1, a fixed 0 and the page number. The rooms are read from a
 * nested data field of the reply before they go to the view.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.BasketballMatchLiveView;

/**
 * Pages of the live rooms showing one basketball match.
 */
public class BasketballMatchLivePresenter extends BasePresenter<BasketballMatchLiveView> {

    /** Sport code of getLivingList: 1 basketball. */
    private static final int BASKETBALL = 1;

    public BasketballMatchLivePresenter(BasketballMatchLiveView view) {
        attachView(view);
    }

    /** isRefresh is echoed back to the view, which replaces (page 1) or appends. */
    public void getList(boolean isRefresh, int page, int matchId) {
        // Argument order matters: getLivingList takes matchId before the sport code, then the
        // fixed 0, then page.
        addSubscription(apiStores.getLivingList(CommonAppConfig.getInstance().getToken(), matchId, BASKETBALL, 0, page), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The outer data is itself an object whose inner data string holds the room array,
                // so it is parsed twice: first as an object, then its data as a list of LiveBean.
                mvpView.getDataSuccess(isRefresh, JSONObject.parseArray(JSONObject.parseObject(data).getString("data"), LiveBean.class));
            }

            // getDataFail receives only the message, not isRefresh or the page that failed.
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
