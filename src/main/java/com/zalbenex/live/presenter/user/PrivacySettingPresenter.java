package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.PrivacySettingBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.PrivacySettingView;

import io.reactivex.Observable;

/**
 * Reads and changes what my home page shows to others (1 shown, 0 hidden). Both calls answer with
 * the whole setting, which goes to getDataSuccess.
 */
public class PrivacySettingPresenter extends BasePresenter<PrivacySettingView> {

    public PrivacySettingPresenter(PrivacySettingView view) {
        attachView(view);
    }

    public void getPrivacySetting() {
        load(apiStores.getPrivacySetting(CommonAppConfig.getInstance().getToken()));
    }

    /**
     * @param key   a PrivacySettingBean field, e.g. "fans_show"
     * @param value 1 to show, 0 to hide
     */
    public void setPrivacySetting(String key, int value) {
        JSONObject obj = new JSONObject();
        obj.put("key", key);
        obj.put("value", value);
        load(apiStores.setPrivacySetting(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)));
    }

    private void load(Observable<JsonBean> call) {
        addSubscription(call, new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSON.parseObject(data, PrivacySettingBean.class));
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
