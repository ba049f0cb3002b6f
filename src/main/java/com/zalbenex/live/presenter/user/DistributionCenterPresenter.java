/*
 * Loads the user's distribution summary as one object and passes it to the view. The response body
 * is parsed straight into a DistributionBean with no data wrapper, and getDataSuccess receives
 * that bean.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.DistributionBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.DistributionCenterView;

public class DistributionCenterPresenter extends BasePresenter<DistributionCenterView> {

    public DistributionCenterPresenter(DistributionCenterView view) {
        attachView(view);
    }

    public void getData() {
        addSubscription(apiStores.getDistributeInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // fastjson maps JSON keys that match the bean's properties and by default ignores
                // keys the bean lacks.
                DistributionBean bean = JSONObject.parseObject(res, DistributionBean.class);
                mvpView.getDataSuccess(bean);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
