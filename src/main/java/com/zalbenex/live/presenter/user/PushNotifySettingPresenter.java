package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.PushNotifySettingView;

/**
 * Changes my notification switches (1 on, 0 off), one per call. The server answers with my
 * profile, which is stored in CommonAppConfig (where the push listener reads the switches) before
 * the setting reaches getDataSuccess.
 */
public class PushNotifySettingPresenter extends BasePresenter<PushNotifySettingView> {

    public PushNotifySettingPresenter(PushNotifySettingView view) {
        attachView(view);
    }

    /**
     * @param key   a UserBean switch: "notice" or "im_notice"
     * @param value 1 on, 0 off
     */
    public void setPushNotify(final String key, final int value) {
        JSONObject obj = new JSONObject();
        obj.put("key", key);
        obj.put("value", value);
        addSubscription(apiStores.setPushNotifySetting(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        CommonAppConfig.getInstance().saveUserInfo(data);
                        mvpView.getDataSuccess(key, value);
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
