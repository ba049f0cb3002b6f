/*
 * Fetches the match filter options for a team in one season and passes them to
 * FootballClubMatchView as a list of ClubMatchFilterBean. The request body holds the team under
 * "id" and the season under "season_id". Only success reaches the view; the finish, error and
 * failure callbacks are empty.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubMatchFilterBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballClubMatchView;

public class FootballClubMatchPresenter extends BasePresenter<FootballClubMatchView> {

    public FootballClubMatchPresenter(FootballClubMatchView view) {
        attachView(view);
    }

    public void getData(int team_id, int season_id) {
        JSONObject object = new JSONObject();
        object.put("id", team_id);
        object.put("season_id", season_id);
        addSubscription(apiStores.getFootballClubMatchFilter(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The whole response text is a JSON array, so it is parsed straight into
                        // the bean list with no wrapping key.
                        mvpView.getDataSuccess(JSONObject.parseArray(msg, ClubMatchFilterBean.class));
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
