/*
 * Fetches one basketball club's matches for a season, filtered as the caller chooses. It delivers
 * the match list and its summary record in one view call, and reports failures and errors through
 * getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubMatchStatisticBean;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballClubMatchInnerView;

/**
 * Loads a basketball club's home or away matches of a season with their record.
 */
public class BasketballClubMatchInnerPresenter extends BasePresenter<FootballClubMatchInnerView> {

    public BasketballClubMatchInnerPresenter(FootballClubMatchInnerView view) {
        // Attaching builds apiStores before getList can be called.
        attachView(view);
    }

    /** filter 0 home, 1 away. */
    public void getList(int id, String seasonId, int filter) {
        // seasonId is passed as a String and filter as an int, both unchanged.
        addSubscription(apiStores.getBasketballClubMatch(CommonAppConfig.getInstance().getToken(), id, seasonId, filter), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The payload is an object holding two parts, under the keys list and count.
                JSONObject obj = JSONObject.parseObject(data);
                // list becomes LeagueMatchBean rows and count becomes one ClubMatchStatisticBean,
                // and the view receives both in one call, so the rows and their totals always come
                // from the same reply.
                mvpView.getListDataSuccess(JSONObject.parseArray(obj.getString("list"), LeagueMatchBean.class),
                        JSONObject.parseObject(obj.getString("count"), ClubMatchStatisticBean.class));
            }

            @Override
            public void onFailure(String msg) {
                // The failure message goes straight to the view.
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
