/*
 * Fetches the text event feed of one football match and gives it to the view as a list of
 * FootballEventBean.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballEventBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.FootballMatchTextView;

import java.util.List;

public class FootballMatchTextPresenter extends BasePresenter<FootballMatchTextView> {

    public FootballMatchTextPresenter(FootballMatchTextView footballMatchTextView) {
        attachView(footballMatchTextView);
    }

    public void getList(int matchID) {
        addSubscription(apiStores.getFootballMatchText(CommonAppConfig.getInstance().getToken(), matchID), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                // Here the content is a top-level JSON array, not an object with a key.
                List<FootballEventBean> histories = JSONObject.parseArray(content, FootballEventBean.class);
                mvpView.getDataSuccess(histories);
            }

            // Errors and failures are not forwarded, so the view receives no callback when this
            // request fails.
            @Override
            public void onError(String content) {

            }

            @Override
            public void onFailure(String data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
