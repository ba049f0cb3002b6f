/*
 * getData fetches a basketball league's details by id and parses the JSON object into a LeagueBean
 * for the view. doCollect posts a JSON body naming the league and tells the view once the server
 * accepts it. getData reports failures and errors through getDataFail; doCollect calls into the
 * view only on success.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueView;

/**
 * Loads a basketball league's page head and collects or uncollects the league.
 */
public class BasketballLeaguePresenter extends BasePresenter<FootballLeagueView> {

    public BasketballLeaguePresenter(FootballLeagueView view) {
        // Attaching builds the service that both methods use.
        attachView(view);
    }

    public void getData(int id) {
        // Only the league id and the current token are sent.
        addSubscription(apiStores.getBasketballLeagueDetail(CommonAppConfig.getInstance().getToken(), id), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseObject(data, LeagueBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // Failures and errors of the details request reach the view with their message.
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

    /** Collects the league in the data tab, or removes it when collected (the server's message is shown on failure). */
    public void doCollect(int id) {
        // The body is built field by field and then sent as JSON through getRequestBody.
        JSONObject object = new JSONObject();
        // type 1 and type2 3 are fixed values for every call from this presenter; only id varies.
        object.put("type", 1);
        object.put("type2", 3);
        object.put("id", id);
        addSubscription(apiStores.doCollect(CommonAppConfig.getInstance().getToken(), getRequestBody(object)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The view gets no data back, only notice that the request went through.
                mvpView.doCollectSuccess();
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
}
