/*
 * getLeftList fetches the names of the best-list categories as plain strings. getRightList then
 * fetches a club's leaders in one category for a season. Both requests pass the type value 1, so
 * the categories and the leaders refer to the same list type. Results go to getDataSuccess and
 * getBestDataSuccess, and failures and errors of either request go to getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbClubBestInnerView;

/**
 * Loads the player categories, then a club's best players of a season in one.
 */
public class BkClubBestInnerPresenter extends BasePresenter<FbClubBestInnerView> {

    public BkClubBestInnerPresenter(FbClubBestInnerView view) {
        // Attaching builds the service that both requests use.
        attachView(view);
    }

    public void getLeftList() {
        // The fixed 1 is the value BkLeagueBestInnerPresenter documents as players.
        addSubscription(apiStores.getBasketballBestFilter(CommonAppConfig.getInstance().getToken(), 1), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Each element of the array is kept as a String, in order, so a category's
                // position gives its order for getRightList. For example, the third name, at index
                // 2, is order 3.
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
    public void getRightList(int id, String seasonId, int order, int scope) {
        // The club id goes last, where the league version sends 0, so the server narrows the
        // leaders to this club.
        addSubscription(apiStores.getBasketballBest(CommonAppConfig.getInstance().getToken(), seasonId, 1, order, scope, id), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The leader rows go to their own view method, kept apart from the category names.
                mvpView.getBestDataSuccess(JSONObject.parseArray(data, LeagueBestBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // A failure in either step calls the same getDataFail.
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
