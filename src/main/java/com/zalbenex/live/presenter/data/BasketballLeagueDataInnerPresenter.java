/*
 * Fetches one list of team statistics for a basketball season, sorted as the caller asks, and
 * gives the parsed LeagueDataBean rows to the view's getListDataSuccess. Failures and errors go to
 * getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueDataTeamView;

/**
 * Loads one team statistics list of a basketball season.
 */
public class BasketballLeagueDataInnerPresenter extends BasePresenter<FootballLeagueDataTeamView> {

    public BasketballLeagueDataInnerPresenter(FootballLeagueDataTeamView view) {
        // Attaching builds the service that getList uses.
        attachView(view);
    }

    /** order: 0/1 the first rate down/up, 2/3 the second. */
    public void getList(int seasonId, int type, int order) {
        // seasonId, type and order go to the request unchanged. For example, order 1 asks the
        // server for the first rate sorted upward.
        addSubscription(apiStores.getBasketballLeagueData(CommonAppConfig.getInstance().getToken(), seasonId, type, order), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Each element of the JSON array becomes one LeagueDataBean, in server order, so
                // the server's sorting is kept.
                mvpView.getListDataSuccess(JSONObject.parseArray(data, LeagueDataBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // The message of a failure or an error is handed to the view.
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
