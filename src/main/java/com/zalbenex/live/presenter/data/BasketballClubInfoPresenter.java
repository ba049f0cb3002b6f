/*
 * Fetches one basketball club's details by id with the saved token and parses the JSON object
 * payload into a single ClubInfoBean for the view. Failures and errors both end in the view's
 * getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubInfoBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.BasketballClubInfoView;

/**
 * Loads a basketball club's facts and squad.
 */
public class BasketballClubInfoPresenter extends BasePresenter<BasketballClubInfoView> {

    public BasketballClubInfoPresenter(BasketballClubInfoView view) {
        // attachView sets mvpView and apiStores, which the callbacks and getData rely on.
        attachView(view);
    }

    public void getData(int id) {
        // Only the club id and the current token are sent.
        addSubscription(apiStores.getBasketballClubInfo(CommonAppConfig.getInstance().getToken(), id), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The payload is a single object here, not an array, so parseObject is used.
                mvpView.getDataSuccess(JSONObject.parseObject(data, ClubInfoBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // The view gets the message both when the server reports failure and when the
                // request itself errs.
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
