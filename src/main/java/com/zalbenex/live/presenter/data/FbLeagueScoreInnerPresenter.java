/*
 * Loads league score rows for a FbLeagueScoreInnerView: getList posts id and type with the current
 * token, and the callback parses the data string as a LeagueScoreBean array for getDataSuccess.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbLeagueScoreInnerView;

import java.util.List;

public class FbLeagueScoreInnerPresenter extends BasePresenter<FbLeagueScoreInnerView> {

    public FbLeagueScoreInnerPresenter(FbLeagueScoreInnerView view) {
        attachView(view);
    }


    /**
     * Only success reaches the view. A failed request leaves whatever the view already shows.
     */
    public void getList(int id, int type) {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        // Unlike FbClubScoreInnerPresenter, which sends only id, this request also carries type.
        obj.put("type", type);
        addSubscription(apiStores.getFootballLeagueScore(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // No empty check precedes parsing, so the parseArray result goes to the view as
                // is.
                List<LeagueScoreBean> list = JSONObject.parseArray(data, LeagueScoreBean.class);
                mvpView.getDataSuccess(list);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
