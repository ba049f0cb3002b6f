/*
 * Loads one page of live streams for a football match and delivers it to the view together with
 * the caller's refresh flag, or the error text to getDataFail.
 */
package com.zalbenex.live.presenter.match;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.FootballMatchLiveView;

import java.util.ArrayList;
import java.util.List;

public class FootballMatchLivePresenter extends BasePresenter<FootballMatchLiveView> {

    public FootballMatchLivePresenter(FootballMatchLiveView footballMatchLiveView) {
        attachView(footballMatchLiveView);
    }

    public void getList(boolean isRefresh, int type, int pageNum, int matchID) {
        // The arguments are the token, match id, type, a fixed 0 and the page number, positioned
        // to match getLivingList's parameters.
        addSubscription(apiStores.getLivingList(CommonAppConfig.getInstance().getToken(), matchID, type, 0, pageNum), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                // An empty reply is turned into an empty list, so the view still receives a
                // success call carrying isRefresh.
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = JSONObject.parseObject(content);
                    // The streams sit under the "data" key of the reply object.
                    List<LiveBean> liveList = JSONObject.parseArray(jsonObject.getString("data"), LiveBean.class);
                    mvpView.getDataSuccess(isRefresh, liveList);
                } else {
                    mvpView.getDataSuccess(isRefresh, new ArrayList<>());
                }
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
