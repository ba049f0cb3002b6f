/*
 * Loads league data for one season and passes both the rows and a totals row to
 * FootballLeagueDataRoundView. getList sends the season as "id", the caller's type, and "type2"
 * fixed at 0. FootballLeagueDataTeamPresenter calls the same getFootballLeagueData endpoint with
 * "type2" set to 1 and an extra order field. The response object is split into its "list" array
 * and its "count" object, and both are parsed as LeagueDataBean.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueDataRoundView;

import java.util.List;

public class FootballLeagueDataRoundPresenter extends BasePresenter<FootballLeagueDataRoundView> {

    public FootballLeagueDataRoundPresenter(FootballLeagueDataRoundView view) {
        attachView(view);
    }

    public void getList(int seasonId, int type) {
        JSONObject object = new JSONObject();
        object.put("id", seasonId);
        object.put("type", type);
        // type2 is fixed at 0 here; the caller controls only type.
        object.put("type2", 0);
        addSubscription(apiStores.getFootballLeagueData(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        JSONObject obj = JSONObject.parseObject(msg);
                        List<LeagueDataBean> data = JSONObject.parseArray(obj.getString("list"), LeagueDataBean.class);
                        // The totals row reuses LeagueDataBean, so the view receives it in the
                        // same shape as a list row.
                        LeagueDataBean count = JSONObject.parseObject(obj.getString("count"), LeagueDataBean.class);
                        mvpView.getListDataSuccess(data, count);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    // Neither error nor failure reaches the view, so after a failed request it
                    // keeps whatever it last showed.
                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }
}
