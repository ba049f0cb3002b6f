/*
 * Fetches the standings of a basketball season for one scope and gives the parsed LeagueScoreBean
 * rows to the view. Failures and errors both go to getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbLeagueScoreInnerView;

/**
 * Loads one standings scope of a basketball season.
 */
public class BkLeagueScoreInnerPresenter extends BasePresenter<FbLeagueScoreInnerView> {

    public BkLeagueScoreInnerPresenter(FbLeagueScoreInnerView view) {
        // The view and the service are set up here so getList can run right away.
        attachView(view);
    }

    public void getList(int seasonId, int scope) {
        // seasonId and scope go to the server unchanged, along with the token read at call time.
        addSubscription(apiStores.getBasketballLeagueScore(CommonAppConfig.getInstance().getToken(), seasonId, scope), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Each element of the array becomes one standings row, kept in server order.
                mvpView.getDataSuccess(JSONObject.parseArray(data, LeagueScoreBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // The message of a failure or an error reaches the view.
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
