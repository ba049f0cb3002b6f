/*
 * Fetches one basketball player's data by id, parses the JSON object payload into a PlayerInfoBean
 * and gives it to the view. Failures and errors both go to getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.PlayerInfoBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballPlayerInfoView;

/**
 * Loads a basketball player's profile, abilities and season tables.
 */
public class BasketballPlayerInfoPresenter extends BasePresenter<FootballPlayerInfoView> {

    public BasketballPlayerInfoPresenter(FootballPlayerInfoView view) {
        // Attaching here readies mvpView and apiStores for getData.
        attachView(view);
    }

    public void getData(int id) {
        // The player id and the current token are sent unchanged.
        addSubscription(apiStores.getBasketballPlayerInfo(CommonAppConfig.getInstance().getToken(), id), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The whole payload maps onto one PlayerInfoBean; its nested parts come from the
                // same object.
                mvpView.getDataSuccess(JSONObject.parseObject(data, PlayerInfoBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // Both failure kinds reach the view as a message.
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
