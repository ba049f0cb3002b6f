/*
 * Pages through an expert ranking and lets the viewer follow an expert from it. getList sends the
 * token with type, time and page, and passes the parsed "data" array to the view with isRefresh.
 * An empty payload skips the view. doFollow reports errors through the same getDataFail as
 * getList.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExpertRankingBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertRankingView;

import java.util.List;

public class ExpertRankingPresenter extends BasePresenter<ExpertRankingView> {
    public ExpertRankingPresenter(ExpertRankingView view) {
        attachView(view);
    }

    public void getList(boolean isRefresh, int type, int time, int page) {
        // The values reach the API in the same order getList takes them: type, time, then page.
        addSubscription(apiStores.getExpertRanking(CommonAppConfig.getInstance().getToken(), type, time, page),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                if (!TextUtils.isEmpty(code)) {
                    List<ExpertRankingBean> list = JSONObject.parseArray(JSONObject.parseObject(code)
                            .getString("data"), ExpertRankingBean.class);
                    mvpView.getDataSuccess(isRefresh, list);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }

    public void doFollow(int expertId) {
        addSubscription(apiStores.doExpertFollow(CommonAppConfig.getInstance().getToken(), expertId),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            // A successful follow calls nothing on the view. Only errors come back, through the
            // same getDataFail that list loading uses, so the callback alone does not tell a
            // failed follow from a failed page load.
            @Override
            public void onSuccess(String code, String msg) {
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }
}
