/*
 * Fetches a basketball season's status by season id and parses the JSON object payload into one
 * LeagueStatusBean for the view. Failures and errors both go to getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueStatusBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueStatusView;

/**
 * Loads a basketball season's status: last champion, most titles and team count.
 */
public class BasketballLeagueStatusPresenter extends BasePresenter<FootballLeagueStatusView> {

    public BasketballLeagueStatusPresenter(FootballLeagueStatusView view) {
        // attachView sets the view and builds apiStores before getData can run.
        attachView(view);
    }

    public void getData(int seasonId) {
        // The season id and the token read at call time are the only inputs.
        addSubscription(apiStores.getBasketballLeagueStatus(CommonAppConfig.getInstance().getToken(), seasonId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // A single object is expected, so parseObject maps it straight onto
                // LeagueStatusBean.
                mvpView.getDataSuccess(JSONObject.parseObject(data, LeagueStatusBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // The server's failure message, or the error message, goes to the view.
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
