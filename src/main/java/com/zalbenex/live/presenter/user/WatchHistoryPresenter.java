package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.user.WatchHistoryView;

/** The live rooms a user watched, latest first, by page. */
public class WatchHistoryPresenter extends BasePresenter<WatchHistoryView> {

    public WatchHistoryPresenter(WatchHistoryView view) {
        attachView(view);
    }

    /**
     * @param type   1, live rooms (the only kind of history kept)
     * @param isLive 1 for only the rooms live now
     */
    public void getList(final boolean isRefresh, int uid, int type, int isLive, int page) {
        addSubscription(apiStores.getWatchHistory(CommonAppConfig.getInstance().getToken(), uid, isLive, page), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(isRefresh, JSON.parseArray(data, LiveBean.class));
            }
        });
    }
}
