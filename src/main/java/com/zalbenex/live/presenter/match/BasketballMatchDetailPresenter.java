/*
 * Drives the basketball match page: getDetail loads and parses the match, and three actions act on
 * a match with sport code 1. getDetail also stores the match id, which doShare later reads, so a
 * doShare before any getDetail reports the field's default of 0. Only getDetail reports failure to
 * the view. The other three calls fail silently, and the collect and reserve toggles show the
 * server's message as a toast on success.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.event.UpdateFootballCollectCountEvent;
import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.match.BasketballMatchDetailView;

import org.greenrobot.eventbus.EventBus;

/**
 * The basketball match page: its detail, and collecting, reserving and sharing the match.
 */
public class BasketballMatchDetailPresenter extends BasePresenter<BasketballMatchDetailView> {

    /** Sport code of the match calls: 1 basketball. */
    private static final int BASKETBALL = 1;

    /** The match of the last getDetail, which doShare reports. */
    private int mMatchId;

    public BasketballMatchDetailPresenter(BasketballMatchDetailView view) {
        attachView(view);
    }

    public void getDetail(int matchId) {
        // Stored before the request is sent, so doShare uses this id even when the detail load
        // fails.
        mMatchId = matchId;
        addSubscription(apiStores.getBasketballDetail(CommonAppConfig.getInstance().getToken(), matchId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The whole data object maps onto one BasketballDetailBean.
                mvpView.getDataSuccess(JSONObject.parseObject(data, BasketballDetailBean.class));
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

    /** Collects the match, or cancels the collection; the server's message is shown. */
    public void doCollect(int matchId) {
        // This call sends a JSON body built with getRequestBody, unlike reserveMatch and
        // shareMatch, which take the type and id as plain arguments.
        JSONObject params = new JSONObject();
        params.put("type", BASKETBALL);
        params.put("id", matchId);
        addSubscription(apiStores.doMatchCollect(CommonAppConfig.getInstance().getToken(), getRequestBody(params)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The toast shows the server's own text, which lets one call serve both collecting
                // and cancelling.
                ToastUtil.show(msg);
                // The event carries no data; it is posted on the default EventBus so any
                // subscriber to UpdateFootballCollectCountEvent can refresh a collection count.
                EventBus.getDefault().post(new UpdateFootballCollectCountEvent());
            }

            // A failed collect gives neither a toast nor an event.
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

    /** Reserves the match, or cancels the reservation (shown in the schedule's reserved list). */
    public void doReserve(int matchId) {
        // matchId comes from the caller, not from mMatchId, so reserving does not depend on
        // getDetail having run.
        addSubscription(apiStores.reserveMatch(CommonAppConfig.getInstance().getToken(), matchId, BASKETBALL), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(msg);
                // The view is called after the toast so it can update its reserve state; doCollect
                // has no such view callback.
                mvpView.doReserveSuccess();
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

    /** Tells the server that the match was shared. */
    public void doShare() {
        // Sends mMatchId, which stays 0 until the first getDetail.
        addSubscription(apiStores.shareMatch(CommonAppConfig.getInstance().getToken(), BASKETBALL, mMatchId), new ApiCallback() {
            // Every branch is empty: the report has no effect the user can see.
            @Override
            public void onSuccess(String data, String msg) {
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
