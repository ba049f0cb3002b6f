/*
 * getList and doReserve send the token and report through the inner Callback, which routes
 * refusals and errors to getDataFail. A success gives the view either a LiveClassifyBean list or
 * the reserved match id. Reserve and cancel share one call, so the view must flip the shown state
 * itself.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LiveClassifyBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.LiveClassifyView;

/**
 * A live category page: rooms live now and coming matches, paged; reserving a coming match.
 */
public class LiveClassifyPresenter extends BasePresenter<LiveClassifyView> {

    public LiveClassifyPresenter(LiveClassifyView view) {
        attachView(view);
    }

    /**
     * isRefresh is echoed back with the page's parsed list so the view can tell a refresh from a
     * later page.
     */
    public void getList(final boolean isRefresh, int type, int page) {
        addSubscription(apiStores.getLiveClassifyList(CommonAppConfig.getInstance().getToken(), type, page), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(isRefresh, JSONObject.parseArray(data, LiveClassifyBean.class));
            }
        });
    }

    /** Reserves match id of sport type (0 football, 1 basketball), or cancels its reservation. */
    public void doReserve(final int id, int type) {
        // One call both reserves and cancels; which one happens depends on the match's current
        // state on the server.
        addSubscription(apiStores.reserveMatch(CommonAppConfig.getInstance().getToken(), id, type), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The match id comes back, not a list position, so the view must find the row by
                // id.
                mvpView.doReserveSuccess(id);
            }
        });
    }

    /**
     * The shared failure handling lets each request above override only onSuccess.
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
