/*
 * getLeftList fetches the category names of the teams or players best lists. getRightList then
 * fetches a season's leaders in one category, across the whole league. Category names go to
 * getDataSuccess and leader rows to getBestDataSuccess, and failures and errors of both requests
 * go to getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbLeagueBestInnerView;

/**
 * Loads the best-list categories of teams or players, then a season's leaders in one.
 */
public class BkLeagueBestInnerPresenter extends BasePresenter<FbLeagueBestInnerView> {

    public BkLeagueBestInnerPresenter(FbLeagueBestInnerView view) {
        // Attaching builds apiStores before either request.
        attachView(view);
    }

    /** type 0 teams, 1 players. */
    public void getLeftList(int type) {
        // type goes to the request unchanged; the same type should be passed to getRightList so
        // that order points into this list.
        addSubscription(apiStores.getBasketballBestFilter(CommonAppConfig.getInstance().getToken(), type), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The JSON array is kept as plain strings in server order; the position of an
                // entry, counted from 1, is its order.
                mvpView.getDataSuccess(JSONObject.parseArray(data, String.class));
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

    /** order is the category from 1; scope 0 per game, 1 total. */
    public void getRightList(int seasonId, int order, int type, int scope) {
        // seasonId is turned into a String for the request; for example, 812 becomes "812". The
        // last argument is 0 where the club version passes a club id.
        addSubscription(apiStores.getBasketballBest(CommonAppConfig.getInstance().getToken(), String.valueOf(seasonId), type, order, scope, 0), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Each element of the array becomes one LeagueBestBean row.
                mvpView.getBestDataSuccess(JSONObject.parseArray(data, LeagueBestBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // Failures from either step share this one view method.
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
