/*
 * Loads club match filters for a FootballClubBestView: getData posts id, season_id and a source
 * value with the current token, and forwards the parsed list to getDataSuccess.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubMatchFilterBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballClubBestView;

public class FootballClubBestPresenter extends BasePresenter<FootballClubBestView> {

    public FootballClubBestPresenter(FootballClubBestView view) {
        attachView(view);
    }

    /**
     * seasonId is sent as season_id, and source is fixed at 1. The whole body is parsed as a
     * ClubMatchFilterBean array. Failures do not reach the view.
     */
    public void getData(int id, int seasonId) {
        // Both id and seasonId are ints here, while FbClubBestInnerPresenter sends its season id
        // as a String.
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("season_id", seasonId);
        obj.put("source", 1);
        addSubscription(apiStores.getFootballClubMatchFilter(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The parsed list is passed straight to the view without an empty or null check,
                // unlike FbClubBestInnerPresenter, which skips empty data.
                mvpView.getDataSuccess(JSONObject.parseArray(data,ClubMatchFilterBean.class));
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
