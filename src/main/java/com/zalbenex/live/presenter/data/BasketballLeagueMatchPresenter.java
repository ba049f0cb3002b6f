/*
 * A two-step flow: getFilterList fetches a basketball season's stages and their rounds as
 * LeagueRoundBean for getDataSuccess. Then getList uses a chosen stageId and round to fetch that
 * round's LeagueMatchBean list for getListDataSuccess. The two results arrive through separate
 * view methods, and both methods report failures and errors through getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueMatchView;

/**
 * Loads a basketball season's stages and rounds, then the matches of one round.
 */
public class BasketballLeagueMatchPresenter extends BasePresenter<FootballLeagueMatchView> {

    public BasketballLeagueMatchPresenter(FootballLeagueMatchView view) {
        // Attaching builds apiStores, which both requests use.
        attachView(view);
    }

    /**
     * Call this first: its result supplies the stage and round ids that getList expects.
     */
    public void getFilterList(int seasonId) {
        addSubscription(apiStores.getBasketballLeagueMatchFilter(CommonAppConfig.getInstance().getToken(), seasonId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The JSON array payload becomes the stage and round list, in server order.
                mvpView.getDataSuccess(JSONObject.parseArray(data, LeagueRoundBean.class));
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

    /** round 0 asks for the whole stage. */
    public void getList(int seasonId, int stageId, int round) {
        // seasonId, stageId and round are sent unchanged; for example, round 0 with a stage id
        // fetches the matches of the entire stage.
        addSubscription(apiStores.getBasketballLeagueMatch(CommonAppConfig.getInstance().getToken(), seasonId, stageId, round), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Match rows go to getListDataSuccess, kept apart from the filter result.
                mvpView.getListDataSuccess(JSONObject.parseArray(data, LeagueMatchBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // Either request's failure lands in the same getDataFail, so the view cannot tell
                // which step failed.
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
