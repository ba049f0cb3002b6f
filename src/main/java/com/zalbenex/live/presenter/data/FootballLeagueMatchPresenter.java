/*
 * Serves a league's fixtures screen through two requests. getFilterList fetches the round choices
 * for a season, and getList fetches the matches for a given stage and round. Nothing is stored in
 * the presenter, and nothing inside this class links getList to the filter result: the caller
 * supplies stage and round. The filter list goes to getDataSuccess and the matches to
 * getListDataSuccess, both parsed from top-level JSON arrays. Neither call passes errors or
 * failures to the view.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueMatchView;

import java.util.List;

public class FootballLeagueMatchPresenter extends BasePresenter<FootballLeagueMatchView> {

    public FootballLeagueMatchPresenter(FootballLeagueMatchView view) {
        attachView(view);
    }

    /**
     * Only the season id is sent, and the response is parsed as a list of LeagueRoundBean items.
     */
    public void getFilterList(int seasonId) {
        JSONObject object = new JSONObject();
        object.put("id", seasonId);
        addSubscription(apiStores.getFootballLeagueMatchFilter(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        List<LeagueRoundBean> list = JSONObject.parseArray(msg, LeagueRoundBean.class);
                        mvpView.getDataSuccess(list);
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

    /**
     * seasonId is sent as "id" and stageId under the key "stage_id".
     */
    public void getList(int seasonId, int stageId, int round) {
        JSONObject object = new JSONObject();
        object.put("id", seasonId);
        object.put("stage_id", stageId);
        // round is sent under its own name, next to "id" and "stage_id".
        object.put("round", round);
        addSubscription(apiStores.getFootballLeagueMatch(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The response body is read as a bare array of LeagueMatchBean.
                        List<LeagueMatchBean> list = JSONObject.parseArray(msg, LeagueMatchBean.class);
                        mvpView.getListDataSuccess(list);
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
