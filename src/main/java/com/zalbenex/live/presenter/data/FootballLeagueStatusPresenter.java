/*
 * Fetches a season's status and passes it to FootballLeagueStatusView as one LeagueStatusBean. The
 * season id is the only request field, sent as "id". The error and failure callbacks are empty, so
 * the view is not told when the request fails.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueStatusBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueStatusView;

public class FootballLeagueStatusPresenter extends BasePresenter<FootballLeagueStatusView> {

    public FootballLeagueStatusPresenter(FootballLeagueStatusView view) {
        attachView(view);
    }

    public void getData(int seasonId) {
        JSONObject object = new JSONObject();
        object.put("id", seasonId);
        addSubscription(apiStores.getFootballLeagueStatus(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The whole response text is mapped onto the bean, with no wrapping key to
                        // unpack.
                        mvpView.getDataSuccess(JSONObject.parseObject(msg, LeagueStatusBean.class));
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
