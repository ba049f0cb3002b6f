/*
 * Fetches the technique filter options for one player and passes them to
 * FootballPlayerTechniqueView as PlayerTechniqueFilterBean items. It builds the request and parses
 * the response the same way as FootballPlayerMatchPresenter; only the endpoint and the bean type
 * differ. Errors and failures never call the view.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.PlayerTechniqueFilterBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballPlayerTechniqueView;

public class FootballPlayerTechniquePresenter extends BasePresenter<FootballPlayerTechniqueView> {

    public FootballPlayerTechniquePresenter(FootballPlayerTechniqueView view) {
        attachView(view);
    }

    public void getData(int player_id) {
        JSONObject object = new JSONObject();
        object.put("id", player_id);
        addSubscription(apiStores.getFootballPlayerTechniqueFilter(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The response body is read as a bare JSON array of filter entries.
                        mvpView.getDataSuccess(JSONObject.parseArray(msg, PlayerTechniqueFilterBean.class));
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
