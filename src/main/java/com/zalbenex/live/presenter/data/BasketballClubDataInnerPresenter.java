/*
 * Requests one basketball club's data for a season and splits the JSON object payload into seven
 * lists: the ranking rows, three index tables and three distribution tables. All seven go to the
 * view together in a single getDataSuccess call, and failures and errors go to getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubDataBean;
import com.zalbenex.live.model.ClubDataDistributionBean;
import com.zalbenex.live.model.ClubDataIndexBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.BasketballClubDataInnerView;

/**
 * Loads a basketball club's season data tables.
 */
public class BasketballClubDataInnerPresenter extends BasePresenter<BasketballClubDataInnerView> {

    public BasketballClubDataInnerPresenter(BasketballClubDataInnerView view) {
        // Attaching builds the service that getData needs.
        attachView(view);
    }

    /** seasonId2 is the page's own competition season; seasonId is the club page's season. */
    public void getData(int id, int seasonId, String seasonId2) {
        // seasonId2 travels as a String, exactly as given, together with the club id and the
        // current token.
        addSubscription(apiStores.getBasketballClubData(CommonAppConfig.getInstance().getToken(), id, seasonId2), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The payload is one JSON object. getString takes out the raw text under each key
                // so that it can be parsed again into the right bean type.
                JSONObject obj = JSONObject.parseObject(data);
                // The argument order must match the view's getDataSuccess parameters: ranking
                // first, then asia, bs and single_double as ClubDataIndexBean, then win_diff,
                // lose_diff and half as ClubDataDistributionBean.
                mvpView.getDataSuccess(JSONObject.parseArray(obj.getString("ranking"), ClubDataBean.class),
                        JSONObject.parseArray(obj.getString("asia"), ClubDataIndexBean.class),
                        JSONObject.parseArray(obj.getString("bs"), ClubDataIndexBean.class),
                        JSONObject.parseArray(obj.getString("single_double"), ClubDataIndexBean.class),
                        JSONObject.parseArray(obj.getString("win_diff"), ClubDataDistributionBean.class),
                        JSONObject.parseArray(obj.getString("lose_diff"), ClubDataDistributionBean.class),
                        JSONObject.parseArray(obj.getString("half"), ClubDataDistributionBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // Failures and errors both hand their message to the view.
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
