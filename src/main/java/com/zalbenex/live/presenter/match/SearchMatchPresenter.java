/*
 * Backs the match search screen with three independent requests: a keyword search, the list of hot
 * match categories, and collecting a match. Search results and categories are parsed from keyed
 * fields of the reply object and passed to the view. The collect request does not touch the view.
 * On success it posts an UpdateFootballCollectCountEvent on the default EventBus, so subscribers
 * to that event learn of the change.
 */
package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.event.UpdateFootballCollectCountEvent;
import com.zalbenex.live.model.Channel;
import com.zalbenex.live.model.MatchListBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.SearchMatchView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchMatchPresenter extends BasePresenter<SearchMatchView> {

    public SearchMatchPresenter(SearchMatchView searchMatchView) {
        attachView(searchMatchView);
    }

    public void searchMatch(String keywords) {
        // The keywords go to the request exactly as given, along with the token.
        addSubscription(apiStores.searchMatch(CommonAppConfig.getInstance().getToken(), keywords), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                JSONObject jsonObject = JSONObject.parseObject(content);
                // Matching matches are read from the "data" key.
                List<MatchListBean> footballHotMatchList = JSONObject.parseArray(jsonObject.getString("data"), MatchListBean.class);
                mvpView.getDataSuccess(footballHotMatchList);
            }

            @Override
            public void onError(String content) {
                mvpView.getDataFail(content);
            }

            @Override
            public void onFailure(String data) {
                mvpView.getDataFail(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getList() {
        // This request is the only one here sent without the token.
        addSubscription(apiStores.getHotMatchClassify(), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                JSONObject jsonObject = JSONObject.parseObject(content);
                // Categories are read from the "hot_match" key as Channel objects.
                List<Channel> hotMatchClassifyList = JSONObject.parseArray(jsonObject.getString("hot_match"), Channel.class);
                mvpView.getHotMatchClassifySuccess(hotMatchClassifyList);
            }

            // Errors and failures are dropped, so the view is never told when loading categories
            // fails.
            @Override
            public void onError(String content) {
            }

            @Override
            public void onFailure(String data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * type and the match id are sent in the JSON body under "type" and "id".
     */
    public void doCollect(int type, int matchID) {
        JSONObject params = new JSONObject();
        params.put("type", type);
        params.put("id", matchID);
        addSubscription(apiStores.doMatchCollect(CommonAppConfig.getInstance().getToken(), getRequestBody(params)), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                // The event is built with no arguments and carries only the notice that a collect
                // succeeded.
                EventBus.getDefault().post(new UpdateFootballCollectCountEvent());
            }

            // On error or failure no event is posted and nothing is reported.
            @Override
            public void onError(String content) {

            }

            @Override
            public void onFailure(String data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
