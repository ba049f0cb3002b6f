/*
 * Fetches video categories for a search view, either those matching a name or the full list, and
 * gives the parsed VideoClassifyBean list to the view. Both requests report through the same
 * getDataSuccess, so a view that issues both cannot tell which request a list answers. Failures
 * and errors produce no view callback.
 */
package com.zalbenex.live.presenter.video;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.video.VideoSearchClassifyView;

import java.util.List;

public class VideoSearchClassifyPresenter extends BasePresenter<VideoSearchClassifyView> {

    public VideoSearchClassifyPresenter(VideoSearchClassifyView baseView) {
        attachView(baseView);
    }

    public void getList(String name) {
        addSubscription(apiStores.searchVideoClassify(name), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                // Unlike the ranking presenter, the body is parsed with no empty check, and
                // whatever parseArray returns is passed to the view unchanged.
                List<VideoClassifyBean> list = JSONObject.parseArray(data, VideoClassifyBean.class);
                mvpView.getDataSuccess(list);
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

    public void getAllList() {
        addSubscription(apiStores.getALLVideoClassifyList(), new ApiCallback() {
            @Override
            public void onSuccess(String data, String message) {
                List<VideoClassifyBean> list = JSONObject.parseArray(data, VideoClassifyBean.class);
                mvpView.getDataSuccess(list);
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

}
