/*
 * Supports publishing an expert post with two requests. getToken passes an upload token to the
 * view, and doPublish sends the post text plus an optional image URL as a JSON body. Nothing here
 * ties the image URL to that token.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertMovingPublishView;

public class ExpertMovingPublishPresenter extends BasePresenter<ExpertMovingPublishView> {
    public ExpertMovingPublishPresenter(ExpertMovingPublishView view) {
        attachView(view);
    }

    public void getToken() {
        addSubscription(apiStores.getQiniuToken(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // A missing "token" field hands null to getTokenSuccess, and failures give the
                // view no callback.
                String token = JSONObject.parseObject(code).getString("token");
                mvpView.getTokenSuccess(token);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void doPublish(String content, String imgUrl) {
        JSONObject obj = new JSONObject();
        obj.put("content", content);
        // type is always 0 for posts sent from here.
        obj.put("type", 0);
        // For a null or empty imgUrl the img key is left out entirely rather than sent empty, so a
        // text-only post carries just content and type.
        if (!TextUtils.isEmpty(imgUrl)) {
            obj.put("img", imgUrl);
        }
        addSubscription(apiStores.publishSaiDan(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // The view gets null on success, which only signals that the post was accepted.
                mvpView.getDataSuccess(null);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }
}
