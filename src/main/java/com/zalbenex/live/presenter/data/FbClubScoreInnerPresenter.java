/*
 * Loads club score rows for a FbClubScoreInnerView: getList posts the id with the current token,
 * and the callback parses the data string as a LeagueScoreBean array for getDataSuccess.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbClubScoreInnerView;

import java.util.List;

public class FbClubScoreInnerPresenter extends BasePresenter<FbClubScoreInnerView> {

    public FbClubScoreInnerPresenter(FbClubScoreInnerView view) {
        attachView(view);
    }


    /**
     * id is sent under the key id. Only a successful response reaches the view. Failure, error
     * and finish do nothing.
     */
    public void getList(int id) {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        addSubscription(apiStores.getFootballClubScore(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // No empty check precedes parsing here, unlike the best-list presenters, so
                // whatever parseArray returns for the data string is passed to the view directly.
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
