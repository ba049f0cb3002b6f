/*
 * Fetches the lineups of one football match, sending the stored login token. It parses the reply's
 * data object into a FootballLineupBean and passes it to the attached view, and sends refusals and
 * network errors to getDataFail with the message.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballLineupBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.FootballMatchLineupView;

/**
 * Loads the lineups of one football match.
 */
public class FootballMatchLineupPresenter extends BasePresenter<FootballMatchLineupView> {

    public FootballMatchLineupPresenter(FootballMatchLineupView view) {
        attachView(view);
    }

    public void getLineup(int matchId) {
        addSubscription(apiStores.getFootballLineup(CommonAppConfig.getInstance().getToken(), matchId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // One object carries the lineup data; it is bound by field name, so a field the
                // bean lacks is dropped.
                mvpView.getDataSuccess(JSONObject.parseObject(data, FootballLineupBean.class));
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
