/*
 * Handles two match lists, the user's reserved matches and a hot match list, and reserving from
 * either one. getList parses the response body directly as an array, while getHotMatchList first
 * unwraps a data field. doReserve gives the view back which list and which position the request
 * was for.
 */
package com.zalbenex.live.presenter.schedule;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.schedule.ScheduleReserveView;

import java.util.List;

public class ScheduleReservePresenter extends BasePresenter<ScheduleReserveView> {

    public ScheduleReservePresenter(ScheduleReserveView view) {
        attachView(view);
    }

    public void getList() {
        addSubscription(apiStores.getScheduleReserveList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // Unlike the hot list below, this response body is the JSON array itself, with no
                // data wrapper.
                List<FootballMatchBean> list = JSONObject.parseArray(res, FootballMatchBean.class);
                mvpView.getDataSuccess(list);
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
    public void getHotMatchList() {
        addSubscription(apiStores.getHotMatchList2(CommonAppConfig.getInstance().getToken(), 0, 1), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // A null or empty response skips parsing, so in that case the view gets no
                // callback at all.
                if (!TextUtils.isEmpty(res)) {
                    JSONObject obj = JSONObject.parseObject(res);
                    String list = obj.getString("data");
                    List<FootballMatchBean> matchList = JSONObject.parseArray(list, FootballMatchBean.class);
                    mvpView.getHotDataSuccess(matchList);
                }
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

    /**
     * isHot and position are not sent; they only travel on to doReserveSuccess. matchId and
     * isNotice are the only values that reach the server.
     */
    public void doReserve(final boolean isHot, final int position, int matchId, int isNotice) {
        addSubscription(apiStores.reserveMatch(CommonAppConfig.getInstance().getToken(), matchId, isNotice), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                mvpView.doReserveSuccess(isHot, position);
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
