/*
 * Loads a single expert post by id using the user token, and hands the whole payload, parsed as
 * one ExpertSaiDanBean, to the view.
 */
package com.zalbenex.live.presenter.expert;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertMovingDetailView;

public class ExpertMovingDetailPresenter extends BasePresenter<ExpertMovingDetailView> {
    public ExpertMovingDetailPresenter(ExpertMovingDetailView view) {
        attachView(view);
    }

    public void getInfo(int id) {
        addSubscription(apiStores.getExpertInformationDetail(CommonAppConfig.getInstance().getToken(), id),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // The whole payload maps onto the bean with no "data" unwrapping. Both failure
                // callbacks are empty, so the view is called only on success.
                ExpertSaiDanBean bean = JSONObject.parseObject(code, ExpertSaiDanBean.class);
                mvpView.getDataSuccess(bean);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
