/*
 * Loads league data for one season and passes only the row list to FootballLeagueDataTeamView. It
 * shares getFootballLeagueData with FootballLeagueDataRoundPresenter but sends "type2" as 1 and
 * adds the caller's "order" value. Any "count" object in the response is not read here, and the
 * failure callbacks do nothing.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueDataTeamView;

import java.util.List;

public class FootballLeagueDataTeamPresenter extends BasePresenter<FootballLeagueDataTeamView> {

    public FootballLeagueDataTeamPresenter(FootballLeagueDataTeamView view) {
        attachView(view);
    }

    /**
     * The request key "type2" is always 1 for this view.
     */
    public void getList(int seasonId, int type, int order) {
        JSONObject object = new JSONObject();
        object.put("id", seasonId);
        object.put("type", type);
        object.put("type2", 1);
        // order is passed through unchanged with no range check, so how each value is interpreted
        // is left entirely to the server.
        object.put("order", order);
        addSubscription(apiStores.getFootballLeagueData(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        JSONObject obj = JSONObject.parseObject(msg);
                        List<LeagueDataBean> data = JSONObject.parseArray(obj.getString("list"), LeagueDataBean.class);
                        // Only the "list" array reaches the view, through a one-argument
                        // getListDataSuccess.
                        mvpView.getListDataSuccess(data);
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
