/*
 * Fetches the match filter options for one player and passes them to FootballPlayerMatchView as
 * PlayerMatchFilterBean items. The player id, sent as "id", is the only request field. Only a
 * successful response produces a view call.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.PlayerMatchFilterBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballPlayerMatchView;

public class FootballPlayerMatchPresenter extends BasePresenter<FootballPlayerMatchView> {

    public FootballPlayerMatchPresenter(FootballPlayerMatchView view) {
        attachView(view);
    }

    public void getData(int player_id) {
        JSONObject object = new JSONObject();
        object.put("id", player_id);
        addSubscription(apiStores.getFootballPlayerMatchFilter(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The response is a top-level array, parsed directly into the filter list.
                        mvpView.getDataSuccess(JSONObject.parseArray(msg, PlayerMatchFilterBean.class));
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
