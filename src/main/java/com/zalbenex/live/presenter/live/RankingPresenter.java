/*
 * Fetches one ranking list for a type and period pair and passes the parsed users to the view. It
 * builds a plain ApiCallback instead of AnchorCallback and routes both onFailure and onError to
 * getDataFail, so the view has a single failure path.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.RankingUserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.RankingView;

/**
 * The live tab's rankings: type 0 anchors by new fans, 1 anchors by coins received, 2 users by
 * coins given; period 0 day, 1 week, 2 month.
 */
public class RankingPresenter extends BasePresenter<RankingView> {

    public RankingPresenter(RankingView view) {
        attachView(view);
    }

    /**
     * type and period go to the server unchanged; for example type 2 with period 1 asks for users
     * ranked by coins given over a week.
     */
    public void getList(int type, int period) {
        addSubscription(apiStores.getRankingList(CommonAppConfig.getInstance().getToken(), type, period), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseArray(data, RankingUserBean.class));
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            // Nothing runs when the call ends beyond the success or failure branch already taken.
            @Override
            public void onFinish() {
            }
        });
    }
}
