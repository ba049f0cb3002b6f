/*
 * Requests the detail record of one football match and gives the parsed FootballDetailBean to the
 * view, or passes the error or failure text to getDataFail.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.FootballMatchStatusView;

public class FootballMatchStatusPresenter extends BasePresenter<FootballMatchStatusView> {

    public FootballMatchStatusPresenter(FootballMatchStatusView footballMatchStatusView) {
        attachView(footballMatchStatusView);
    }

    public void getDetail(int matchID) {
        addSubscription(apiStores.getFootballDetail(CommonAppConfig.getInstance().getToken(), matchID), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                // The whole content string maps directly onto the bean, with no wrapper key to
                // unwrap first.
                FootballDetailBean detailBean = JSONObject.parseObject(content, FootballDetailBean.class);
                mvpView.getDataSuccess(detailBean);
            }

            @Override
            public void onError(String content) {
                mvpView.getDataFail(content);
            }

            @Override
            public void onFailure(String data) {
                mvpView.getDataFail(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
