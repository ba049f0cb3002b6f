/*
 * Loads one page of hot recommended plans of a type chosen by the caller. getList passes page and
 * type, unchecked, without a token. It parses the "data" array into ExpertPlanBean objects and
 * hands the list to the view with isRefresh.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertRecommendView;

import java.util.List;

public class ExpertRecommendPresenter extends BasePresenter<ExpertRecommendView> {
    public ExpertRecommendPresenter(ExpertRecommendView view) {
        attachView(view);
    }

    public void getList(boolean isRefresh, int page, int type) {
        addSubscription(apiStores.getHotRecommendList(page, type), new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // A null or empty payload ends with no callback, while request failures of either
                // kind go to getDataFail.
                if (!TextUtils.isEmpty(code)) {
                    List<ExpertPlanBean> list = JSONObject.parseArray(JSONObject.parseObject(code)
                            .getString("data"), ExpertPlanBean.class);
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
}
