/*
 * Feeds a FbClubBestInnerView with a left and a right list. getLeftList fetches strings from the
 * club best-filter endpoint, and getRightList fetches LeagueBestBean rows for a chosen id, season
 * and order. Both skip the view call when data is empty and ignore failure and error, so the view
 * is only called with parsed data.
 */
package com.zalbenex.live.presenter.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBestBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbClubBestInnerView;

import java.util.List;

public class FbClubBestInnerPresenter extends BasePresenter<FbClubBestInnerView> {

    public FbClubBestInnerPresenter(FbClubBestInnerView view) {
        attachView(view);
    }

    /**
     * type is fixed at 0 and nothing else is sent. The parsed strings go to getDataSuccess.
     */
    public void getLeftList() {
        JSONObject obj = new JSONObject();
        obj.put("type", 0);
        addSubscription(apiStores.getFootballClubBestFilter(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // TextUtils.isEmpty treats null and "" alike, so neither reaches parseArray or the
                // view.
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
     * seasonId is sent as season_id. Empty data again means the view is not called.
     */
    public void getRightList(int id, String seasonId, int order) {
        // seasonId is a String here and goes into the body as given, while id and order are ints.
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("season_id", seasonId);
        obj.put("order", order);
        addSubscription(apiStores.getFootballClubBest(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                if(!TextUtils.isEmpty(data)) {
                    List<LeagueBestBean> list = JSONObject.parseArray(data, LeagueBestBean.class);
                    // Results go to getBestDataSuccess, which is separate from the left list's
                    // getDataSuccess, so the view can tell the two responses apart.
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
