/*
 * Fetches my level, experience and privileges, sending the stored login token. It parses the
 * reply's data object into a LevelPrivilegeBean for the attached view, and sends refusals and
 * network errors to getDataFail with the message.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LevelPrivilegeBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.LevelPrivilegeView;

/**
 * Loads my level, experience and privileges.
 */
public class LevelPrivilegePresenter extends BasePresenter<LevelPrivilegeView> {

    public LevelPrivilegePresenter(LevelPrivilegeView view) {
        attachView(view);
    }

    public void getData() {
        addSubscription(apiStores.getLevelInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The whole data object maps onto one LevelPrivilegeBean; no field is read out
                // separately.
                mvpView.getDataSuccess(JSONObject.parseObject(data, LevelPrivilegeBean.class));
            }

            @Override
            public void onFailure(String msg) {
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
