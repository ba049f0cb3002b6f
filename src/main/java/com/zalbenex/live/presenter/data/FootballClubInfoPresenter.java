/*
 * Fetches one team's profile by team id and gives the view a single ClubInfoBean parsed from the
 * whole response text. The request carries only "id". The finish, error and failure callbacks are
 * empty, so a failed request leaves the view without any call.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubInfoBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballClubInfoView;

public class FootballClubInfoPresenter extends BasePresenter<FootballClubInfoView> {

    public FootballClubInfoPresenter(FootballClubInfoView view) {
        attachView(view);
    }

    public void getData(int team_id) {
        JSONObject object = new JSONObject();
        object.put("id", team_id);
        addSubscription(apiStores.getFootballClubInfo(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The response body is the bean itself rather than a keyed wrapper, so it
                        // is parsed directly.
                        mvpView.getDataSuccess(JSONObject.parseObject(msg, ClubInfoBean.class));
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
