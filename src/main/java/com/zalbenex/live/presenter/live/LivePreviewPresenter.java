/*
 * getList loads an anchor's coming matches as FootballMatchBean items. doReserve reserves or
 * cancels one and reports the list position back. Both use the inner Callback, so any refusal or
 * network error ends in getDataFail.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.LivePreviewView;

/**
 * An anchor's coming matches (the live room's previews tab) and reserving them.
 */
public class LivePreviewPresenter extends BasePresenter<LivePreviewView> {

    public LivePreviewPresenter(LivePreviewView view) {
        attachView(view);
    }

    public void getList(int anchorId) {
        addSubscription(apiStores.getAnchorPreview(CommonAppConfig.getInstance().getToken(), anchorId), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as a JSON array of FootballMatchBean.
                mvpView.getDataSuccess(JSONObject.parseArray(data, FootballMatchBean.class));
            }
        });
    }

    /** Reserves match id of sport type (0 football, 1 basketball), or cancels its reservation. */
    public void doReserve(final int position, int id, int type) {
        // The match id and type go to the server; position never leaves the client.
        addSubscription(apiStores.reserveMatch(CommonAppConfig.getInstance().getToken(), id, type), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Only the row's position comes back, so the view updates that row without
                // searching by id.
                mvpView.doReserveSuccess(position);
            }
        });
    }

    /**
     * Callback routes refusals and network errors to getDataFail so each request overrides only
     * onSuccess.
     */
    private abstract class Callback extends ApiCallback {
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
    }
}
