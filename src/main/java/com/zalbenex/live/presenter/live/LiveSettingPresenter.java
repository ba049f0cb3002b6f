/*
 * Reads and writes the three on/off settings of the user's live room, each call sending the login
 * token from CommonAppConfig. getData hands the three flags to the view in one fixed order:
 * is_service, is_screen, is_current. setData writes one flag and passes nothing back to the view
 * on success.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.LiveSettingView;

/**
 * My live room's three switches.
 */
public class LiveSettingPresenter extends BasePresenter<LiveSettingView> {

    public LiveSettingPresenter(LiveSettingView view) {
        attachView(view);
    }

    public void getData() {
        addSubscription(apiStores.getLiveSetting(CommonAppConfig.getInstance().getToken()), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // getIntValue turns a key missing from the reply into 0, so the view still gets
                // three numbers.
                JSONObject obj = JSON.parseObject(data);
                mvpView.getDataSuccess(obj.getIntValue("is_service"), obj.getIntValue("is_screen"), obj.getIntValue("is_current"));
            }
        });
    }

    /** type: 0 is_service, 1 is_screen, 2 is_current; value 0 or 1. */
    public void setData(int type, int value) {
        addSubscription(apiStores.setLiveSetting(CommonAppConfig.getInstance().getToken(), type, value), new AnchorCallback(mvpView) {
            // Success pushes nothing to the view; the caller keeps whatever state it already
            // shows.
            @Override
            public void onSuccess(String data, String msg) {
            }
        });
    }
}
