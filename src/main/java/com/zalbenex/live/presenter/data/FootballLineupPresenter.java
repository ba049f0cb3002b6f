/*
 * Fetches lineup entries from getFootballClubLineup and passes them to FootballLineupView as a
 * list of ClubLineupBean. The request carries a type chosen by the caller plus the league_id
 * parameter under "id". Only the success path reaches the view.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubLineupBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLineupView;

public class FootballLineupPresenter extends BasePresenter<FootballLineupView> {

    public FootballLineupPresenter(FootballLineupView view) {
        attachView(view);
    }

    public void getData(int type, int league_id) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        // league_id is sent under the generic "id" key, the same key the other presenters here use
        // for team, season and player ids.
        object.put("id", league_id);
        addSubscription(apiStores.getFootballClubLineup(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The response is read as a top-level array of lineup entries.
                        mvpView.getDataSuccess(JSONObject.parseArray(msg, ClubLineupBean.class));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
}
