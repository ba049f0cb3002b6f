/*
 * Fetches one page of an expert's published plans. The payload is a JSON object whose data key
 * holds the rows, and those rows go to the view as ExpertPlanBean objects along with the caller's
 * isRefresh flag. Failures and errors go to getDataFail.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertPlanView;

import java.util.List;

/**
 * An expert's own plans by page, with those under review or refused.
 */
public class ExpertPublishListPresenter extends BasePresenter<ExpertPlanView> {

    public ExpertPublishListPresenter(ExpertPlanView view) {
        // Attaching builds the service that getList uses.
        attachView(view);
    }

    public void getList(boolean isRefresh, int expertId, int page) {
        // expertId and page are sent unchanged; page selects which slice of plans comes back.
        addSubscription(apiStores.getExpertPublishList(CommonAppConfig.getInstance().getToken(), expertId, page),
                new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // With an empty payload the view is not called at all and keeps what it already
                // shows.
                if (!TextUtils.isEmpty(data)) {
                    // The rows sit one level down, under the data key of the payload object, and
                    // are parsed from that raw text.
                    List<ExpertPlanBean> list = JSONObject.parseArray(JSONObject.parseObject(data)
                            .getString("data"), ExpertPlanBean.class);
                    // isRefresh is handed back unchanged so the view knows which kind of request
                    // this page answers.
                    mvpView.getDataSuccess(isRefresh, list);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Both the failure and the error message go to the view.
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
