/*
 * Publishes a 赛单 post: getToken fetches a Qiniu upload token, and doPublish sends the title,
 * content and an optional image reference. Both requests report to the attached view, success
 * through getTokenSuccess or getDataSuccess. Every failure or error goes through getDataFail with
 * the server message.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.SaiDanPublishView;

/**
 * 赛单发布
 */
public class SaiDanPublishPresenter extends BasePresenter<SaiDanPublishView> {

    public SaiDanPublishPresenter(SaiDanPublishView view){
        attachView(view);
    }

    /**
     * 获取七牛token
     */
    public void getToken(){
        addSubscription(apiStores.getQiniuToken(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                JSONObject obj = JSONObject.parseObject(s);
                // The token comes from the "token" field of the response object, as in the plan
                // publish screen.
                String token = obj.getString("token");
                mvpView.getTokenSuccess(token);
            }

            @Override
            public void onFailure(String s) {
                mvpView.getDataFail(s);
            }

            @Override
            public void onError(String s) {
                mvpView.getDataFail(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 发布赛单
     */
    public void doPublish(String title,String content,String img){
        JSONObject object = new JSONObject();
        object.put("title",title);
        object.put("content",content);
        // The type is fixed at 1 for every post sent from here.
        object.put("type",1);
        // The img key is left out when img is null or empty, so a text-only post sends just title,
        // content and type.
        if(!TextUtils.isEmpty(img)) {
            object.put("img", img);
        }
        addSubscription(apiStores.publishSaiDan(CommonAppConfig.getInstance().getToken(), getRequestBody(object)), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // Success carries no data; null is passed so the view receives only the signal.
                mvpView.getDataSuccess(null);
            }

            @Override
            public void onFailure(String s) {
                mvpView.getDataFail(s);
            }

            @Override
            public void onError(String s) {
                mvpView.getDataFail(s);
            }

            @Override
            public void onFinish() {

            }
        }) ;
    }
}
