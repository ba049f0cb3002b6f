/*
 * Feeds an expert landing screen from three independent requests. getBannerList and
 * getRecommendExpertList each fill one section, and getList pages through hot recommended plans.
 * None of them sends the user token, and they share no state here, so they can run in any order.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.model.BannerBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.ExpertUserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertView;

import java.util.List;

public class ExpertPresenter extends BasePresenter<ExpertView> {
    public ExpertPresenter(ExpertView view) {
        attachView(view);
    }

    public void getBannerList() {
        // The argument 2 is passed as given. Unlike the paged request, this payload is itself the
        // array, so it is parsed directly with no "data" key.
        addSubscription(apiStores.getBannerList(2), new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                if (!TextUtils.isEmpty(code)) {
                    List<BannerBean> list = JSONObject.parseArray(code, BannerBean.class);
                    mvpView.getBannerSuccess(list);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void getRecommendExpertList() {
        addSubscription(apiStores.getRecommendExpertList(), new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                if (!TextUtils.isEmpty(code)) {
                    // This payload is also parsed as a bare array. An empty payload or any failure
                    // leaves this section with no callback.
                    List<ExpertUserBean> list = JSONObject.parseArray(code, ExpertUserBean.class);
                    mvpView.getRecommendExpertSuccess(list);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void getList(boolean isRefresh, int page) {
        // Always asks for type 0 of the hot recommendation list; ExpertRecommendPresenter calls
        // the same endpoint with a type chosen by the caller.
        addSubscription(apiStores.getHotRecommendList(page, 0), new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // Unlike the two calls above, paged results sit under "data", and only this
                // request reports failures to the view.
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
