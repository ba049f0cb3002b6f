/*
 * Runs one search whose reply carries three lists at once, plus two row actions that report back a
 * row position. Every call sends the token and uses the private Callback, which sends both failure
 * kinds to getDataFail. A failed follow or reservation therefore reaches the view through the same
 * method as a failed search.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.SearchComplexView;

/**
 * The live search: anchors, live rooms and matches at once; following an anchor, reserving a match.
 */
public class SearchComplexPresenter extends BasePresenter<SearchComplexView> {

    public SearchComplexPresenter(SearchComplexView view) {
        attachView(view);
    }

    public void search(String keyword) {
        addSubscription(apiStores.searchLive(CommonAppConfig.getInstance().getToken(), keyword), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject o = JSONObject.parseObject(data);
                // The reply is one object holding three JSON arrays under user_list, live_list and
                // match_list, each parsed into its own bean type; the leading true is passed on
                // every search because this search has no pages.
                mvpView.getDataSuccess(true, JSONObject.parseArray(o.getString("user_list"), UserBean.class),
                        JSONObject.parseArray(o.getString("live_list"), LiveBean.class),
                        JSONObject.parseArray(o.getString("match_list"), FootballMatchBean.class));
            }
        });
    }

    /** Follows the anchor, or unfollows one already followed. */
    public void doFollow(final int position, int touid) {
        // touid goes only to the server; the view is told just the row position, and updates that
        // row's follow state itself.
        addSubscription(apiStores.doFollow(CommonAppConfig.getInstance().getToken(), touid), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.doFollowSuccess(position);
            }
        });
    }

    /**
     * id and type are passed straight to reserveMatch, type being the sport code, the same code
     * the basketball match page sends as 1.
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
     * Shared failure handling for the three calls; each subclass adds only onSuccess. It is an
     * inner class, not static, so it can reach mvpView of the enclosing presenter.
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
