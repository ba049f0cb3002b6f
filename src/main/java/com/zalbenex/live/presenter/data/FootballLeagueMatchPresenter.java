package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballLeagueMatchView;

import java.util.List;

/**
 * Presenter for a league's schedule. It first loads the list of rounds, then the matches of a
 * chosen round.
 */
public class FootballLeagueMatchPresenter extends BasePresenter<FootballLeagueMatchView> {

    public FootballLeagueMatchPresenter(FootballLeagueMatchView view) {
        attachView(view);
    }

    /**
     * Fetches the rounds that fill the filter. The body is a top-level array of LeagueRoundBean.
     */
    public void getFilterList(int competition_id) {
        JSONObject object = new JSONObject();
        object.put("id", competition_id);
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
     * competition_id is sent as "id" and season_id under the key "stage_id". Keep these keys when
     * renaming parameters.
     */
    public void getList(int competition_id, int season_id, int round) {
        JSONObject object = new JSONObject();
        object.put("id", competition_id);
        object.put("stage_id", season_id);
        object.put("round", round);
        addSubscription(apiStores.getFootballLeagueMatch(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // Matches come back as a bare array and reach the view in the order the
                        // server sent them.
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
