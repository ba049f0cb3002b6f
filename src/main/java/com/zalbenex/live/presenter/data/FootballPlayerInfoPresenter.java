/*
 * Fetches one player's profile by player id and gives FootballPlayerInfoView a single
 * PlayerInfoBean. The request body holds only "id", and the finish, error and failure callbacks
 * are empty.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.PlayerInfoBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballPlayerInfoView;

public class FootballPlayerInfoPresenter extends BasePresenter<FootballPlayerInfoView> {

    public FootballPlayerInfoPresenter(FootballPlayerInfoView view) {
        attachView(view);
    }

    public void getData(int player_id) {
        JSONObject object = new JSONObject();
        object.put("id", player_id);
        addSubscription(apiStores.getFootballPlayerInfo(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        // The response text is parsed as one object, not as a list, and handed
                        // over as is.
                        mvpView.getDataSuccess(JSONObject.parseObject(msg, PlayerInfoBean.class));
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
