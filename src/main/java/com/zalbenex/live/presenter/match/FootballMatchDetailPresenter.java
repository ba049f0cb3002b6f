/*
 * Backs the football match page with four independent requests, each sent with the stored login
 * token. getDetail loads the match and also records its id in mMatchId, the only state the class
 * keeps, which doShare reads. So getDetail must run before doShare: until then mMatchId holds 0.
 * Only getDetail reports failures to the view; collect, reserve and share leave their failure
 * handlers empty.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.event.UpdateFootballCollectCountEvent;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.match.FootballMatchDetailView;

import org.greenrobot.eventbus.EventBus;

/**
 * The football match page: its detail, and collecting, reserving and sharing the match.
 */
public class FootballMatchDetailPresenter extends BasePresenter<FootballMatchDetailView> {

    /** Sport code of the match calls: 0 football. */
    private static final int FOOTBALL = 0;

    /** The match of the last getDetail, which doShare reports. */
    private int mMatchId;

    public FootballMatchDetailPresenter(FootballMatchDetailView view) {
        attachView(view);
    }

    public void getDetail(int matchId) {
        // Set before the request goes out, so a doShare made while the detail is still loading
        // already names this match.
        mMatchId = matchId;
        addSubscription(apiStores.getFootballDetail(CommonAppConfig.getInstance().getToken(), matchId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data is one JSON object bound by field name onto FootballDetailBean.
                mvpView.getDataSuccess(JSONObject.parseObject(data, FootballDetailBean.class));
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

    /**
     * Collects the match, or cancels the collection. kind is what is collected (2: a match); the
     * match is collected as a football match.
     */
    public void doCollect(int kind, int matchId) {
        JSONObject params = new JSONObject();
        // The body is built as {"type":0,"id":matchId}, for example {"type":0,"id":1234} for match
        // 1234; the sport code comes from the constant, not from a parameter.
        params.put("type", FOOTBALL);
        params.put("id", matchId);
        addSubscription(apiStores.doMatchCollect(CommonAppConfig.getInstance().getToken(), getRequestBody(params)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(msg);
                // Posted on the default EventBus after the toast, so any subscriber to
                // UpdateFootballCollectCountEvent can refresh its count; nothing is posted when
                // the call fails.
                EventBus.getDefault().post(new UpdateFootballCollectCountEvent());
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

    /** Reserves the match of sport type, or cancels the reservation. */
    public void doReserve(int matchId, int type) {
        // Unlike doCollect, this sends matchId and type as separate arguments rather than as a
        // JSON body.
        addSubscription(apiStores.reserveMatch(CommonAppConfig.getInstance().getToken(), matchId, type), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(msg);
                // Runs after the toast; doReserveSuccess is the only reply the view gets, because
                // failure calls nothing on it.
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
        // The sport code and mMatchId go with the token, so the match reported is the one from the
        // latest getDetail; every outcome is ignored.
        addSubscription(apiStores.shareMatch(CommonAppConfig.getInstance().getToken(), FOOTBALL, mMatchId), new ApiCallback() {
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
