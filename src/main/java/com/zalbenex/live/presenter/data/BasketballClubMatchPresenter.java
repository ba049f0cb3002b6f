/*
 * Fetches the competition filters of a basketball club in one season and passes the parsed
 * ClubMatchFilterBean list to a FootballClubMatchView. Failures and errors both reach getDataFail
 * with their message.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubMatchFilterBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballClubMatchView;

/**
 * Loads a basketball club's competitions of a season, the tabs of its match and data pages.
 */
public class BasketballClubMatchPresenter extends BasePresenter<FootballClubMatchView> {

    public BasketballClubMatchPresenter(FootballClubMatchView view) {
        // The view and service are set up here, so the presenter is ready right after
        // construction.
        attachView(view);
    }

    public void getData(int id, int seasonId) {
        // The request is the same one the best-players presenter sends; only the view that
        // receives the result differs.
        addSubscription(apiStores.getBasketballClubMatchFilter(CommonAppConfig.getInstance().getToken(), id, seasonId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Each element of the JSON array becomes one filter entry, in server order.
                mvpView.getDataSuccess(JSONObject.parseArray(data, ClubMatchFilterBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // Failure and error share this path, which keeps the view's handling to one
                // method.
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
