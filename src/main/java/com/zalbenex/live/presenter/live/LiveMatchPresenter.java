package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.model.LiveMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.LiveMatchView;

/**
 * The live tab's hot page: the matches anchors cover, and the live rooms of all of them or of one.
 */
public class LiveMatchPresenter extends BasePresenter<LiveMatchView> {

    public LiveMatchPresenter(LiveMatchView view) {
        attachView(view);
    }

    public void getMatchList() {
        addSubscription(apiStores.getLiveMatchList(CommonAppConfig.getInstance().getToken()), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseArray(data, LiveMatchBean.class));
            }
        });
    }

    /** A page of every live room, or of the rooms of match matchId of sport type (0 football, 1 basketball). */
    public void getLiveList(final boolean isRefresh, int matchId, int type, int page) {
        String token = CommonAppConfig.getInstance().getToken();
        addSubscription(matchId == 0 ? apiStores.getLiveList(token, page)
                : apiStores.getLivingList(token, matchId, type, 0, page), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(isRefresh, JSONObject.parseArray(JSONObject.parseObject(data).getString("data"), LiveBean.class));
            }
        });
    }

    /** Reserves the match, or cancels its reservation. */
    public void doReserve(final int position, int id, int type) {
        addSubscription(apiStores.reserveMatch(CommonAppConfig.getInstance().getToken(), id, type), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.doReserveSuccess(position);
            }
        });
    }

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
