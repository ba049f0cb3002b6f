/*
 * getList sends the anchor id and ranking type with the token through an anonymous ApiCallback. A
 * success gives a RankingBean list, while a refusal or network error reaches getDataFail. The type
 * is not echoed back, so the view must know which tab asked.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.RankingBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.LiveRankingView;

/**
 * An anchor's ranking in the live room: type 0 coins given this week, 1 in total, 2 the fans group.
 */
public class LiveRankingPresenter extends BasePresenter<LiveRankingView> {

    public LiveRankingPresenter(LiveRankingView view) {
        attachView(view);
    }

    public void getList(int anchorId, int type) {
        addSubscription(apiStores.getLiveRanking(CommonAppConfig.getInstance().getToken(), anchorId, type), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as a JSON array of RankingBean.
                mvpView.getDataSuccess(JSONObject.parseArray(data, RankingBean.class));
            }

            @Override
            public void onFailure(String msg) {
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
