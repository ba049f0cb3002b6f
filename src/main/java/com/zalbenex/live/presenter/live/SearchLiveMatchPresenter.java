/*
 * Pages through the matches found by a live search and reserves one of them, both calls sending
 * the token. The private Callback sends both failure kinds to getDataFail, so a failed reservation
 * reaches the view through the same method as a failed page load.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.SearchLiveMatchView;

/**
 * Every match a live search finds, paged; reserving one.
 */
public class SearchLiveMatchPresenter extends BasePresenter<SearchLiveMatchView> {

    public SearchLiveMatchPresenter(SearchLiveMatchView view) {
        attachView(view);
    }

    /**
     * page goes to the server unchanged; isRefresh is only echoed to the view, which replaces the
     * list on a reload or appends a later page.
     */
    public void search(final boolean isRefresh, String keyword, int page) {
        addSubscription(apiStores.searchLiveMatch(CommonAppConfig.getInstance().getToken(), keyword, page), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(isRefresh, JSONObject.parseArray(data, FootballMatchBean.class));
            }
        });
    }

    /**
     * id and type go to the server, type being the sport code; only the row position comes back to
     * the view.
     */
    public void doReserve(final int position, int id, int type) {
        addSubscription(apiStores.reserveMatch(CommonAppConfig.getInstance().getToken(), id, type), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.doReserveSuccess(position);
            }
        });
    }

    /**
     * Inner rather than static so it can read this presenter's mvpView; each subclass supplies
     * only onSuccess.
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
