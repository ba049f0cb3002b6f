/*
 * Feeds a FbLeagueBestInnerView with a string list from the league best-filter endpoint and
 * LeagueBestBean rows from the league best endpoint. Both requests carry type fixed at 0 plus a
 * filter type chosen by the caller. Both callbacks skip the view when data is empty and ignore
 * failure and error.
 */
package com.zalbenex.live.presenter.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbLeagueBestInnerView;

import java.util.List;

public class FbLeagueBestInnerPresenter extends BasePresenter<FbLeagueBestInnerView> {

    public FbLeagueBestInnerPresenter(FbLeagueBestInnerView view) {
        attachView(view);
    }

    /**
     * filterType is sent as filter_type here, whereas getRightList sends its filterType under the
     * key types, so the two endpoints expect different key names.
     */
    public void getLeftList(int filterType) {
        JSONObject obj = new JSONObject();
        obj.put("type", 0);
        obj.put("filter_type",filterType);
        addSubscription(apiStores.getFootballLeagueBestFilter(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Null or empty data skips parsing, so getDataSuccess is not called for an empty
                // response.
                if(!TextUtils.isEmpty(data)) {
                    List<String> list = JSONObject.parseArray(data, String.class);
                    mvpView.getDataSuccess(list);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * filterType is sent as types, with type again fixed at 0. Empty data skips the view call and
     * keeps the old list.
     */
    public void getRightList(int id, int order, int filterType) {
        JSONObject obj = new JSONObject();
        obj.put("type", 0);
        obj.put("id", id);
        obj.put("order", order);
        obj.put("types", filterType);
        addSubscription(apiStores.getFootballLeagueBest(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                if(!TextUtils.isEmpty(data)) {
                    // Rows go to getBestDataSuccess. Unlike the club version, no season is sent,
                    // only id, order and the filter.
                    List<LeagueBestBean> list = JSONObject.parseArray(data, LeagueBestBean.class);
                    mvpView.getBestDataSuccess(list);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

}
