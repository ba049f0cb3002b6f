/*
 * Fetches the score filter options for a team in one season and hands them to
 * FootballClubScoreView as ClubScoreFilterBean items. The request body and the way the response is
 * parsed match FootballClubMatchPresenter; only the endpoint and the bean type differ. Errors and
 * failures are dropped, so the view gets nothing when the request does not succeed.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubScoreFilterBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballClubScoreView;

public class FootballClubScorePresenter extends BasePresenter<FootballClubScoreView> {

    public FootballClubScorePresenter(FootballClubScoreView view) {
        attachView(view);
    }

    public void getData(int team_id, int season_id) {
        JSONObject object = new JSONObject();
        object.put("id", team_id);
        object.put("season_id", season_id);
        addSubscription(apiStores.getFootballClubScoreFilter(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The response is read as a top-level JSON array of filter entries, with
                        // no key to unpack first.
                        mvpView.getDataSuccess(JSONObject.parseArray(msg, ClubScoreFilterBean.class));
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
