/*
 * Loads pages of the video ranking list and sends follow requests, each registered as a
 * subscription through the base presenter. Parsed ShortVideoBean lists go back to the attached
 * view through getDataSuccess, and follow failures go back through getDataFail.
 */
package com.zalbenex.live.presenter.video;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.video.VideoRankingView;

import java.util.ArrayList;
import java.util.List;

public class VideoRankingPresenter extends BasePresenter<VideoRankingView> {

    /**
     * The view is attached at construction, so mvpView is set before any request callback can run.
     */
    public VideoRankingPresenter(VideoRankingView baseView) {
        attachView(baseView);
    }

    public void getList(final boolean isRefresh, final int page) {
        // Asks for one page of the fixed list key using the current token; isRefresh is not sent
        // and is handed back to the view unchanged with the result.
        addSubscription(apiStores.getVideoRankingList(CommonAppConfig.getInstance().getToken(), "video_rank", page), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                if (!TextUtils.isEmpty(data)) {
                    List<ShortVideoBean> list = JSONObject.parseArray(data, ShortVideoBean.class);
                    mvpView.getDataSuccess(isRefresh, list);
                } else {
                    // An empty or null body still counts as success and delivers an empty list, so
                    // on this branch the view never receives null.
                    mvpView.getDataSuccess(isRefresh, new ArrayList<>());
                }
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void doFollow(int touid) {
        // A successful follow produces no view callback; only failure and error reach the view,
        // both through getDataFail with the server message.
        addSubscription(apiStores.doFollow(CommonAppConfig.getInstance().getToken(), touid), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
            }

            @Override
            public void onFailure(String message) {
                mvpView.getDataFail(message);
            }

            @Override
            public void onError(String message) {
                mvpView.getDataFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
