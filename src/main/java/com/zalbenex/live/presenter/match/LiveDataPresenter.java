/*
 * Loads the detail record of a match for the live screen, choosing the endpoint and bean class by
 * sport. type selects between the football and basketball requests, and both parse the whole
 * content string into their bean. Both pass the bean to the view's getDataSuccess. Errors and
 * failures go to getDataFail.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.LiveDataView;

public class LiveDataPresenter extends BasePresenter<LiveDataView> {

    public LiveDataPresenter(LiveDataView liveDataView) {
        attachView(liveDataView);
    }

    public void getDetail(int type, int matchID) {
        // Only 0 selects football. Any other value, such as 1 or -1, takes the basketball branch.
        if (type == 0) {
            addSubscription(apiStores.getFootballDetail(CommonAppConfig.getInstance().getToken(), matchID), new ApiCallback() {
                @Override
                public void onSuccess(String content, String data) {
                    // Parsed the same way as in the football status screen: the content string
                    // maps straight onto FootballDetailBean.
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
        } else {
            addSubscription(apiStores.getBasketballDetail(CommonAppConfig.getInstance().getToken(), matchID), new ApiCallback() {
                @Override
                public void onSuccess(String content, String data) {
                    // The basketball reply maps straight onto BasketballDetailBean, which is
                    // passed to getDataSuccess with that argument type.
                    BasketballDetailBean detailBean = JSONObject.parseObject(content, BasketballDetailBean.class);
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

}
