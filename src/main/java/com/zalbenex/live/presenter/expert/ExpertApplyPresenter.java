/*
 * Serves the expert application screen with two independent requests. getToken asks the server for
 * an upload token and passes the "token" string to the view. apply sends the application form as a
 * JSON body. Nothing in this class links the two calls, so the view decides in what order they
 * run.
 */
package com.zalbenex.live.presenter.expert;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertApplyView;

public class ExpertApplyPresenter extends BasePresenter<ExpertApplyView> {
    public ExpertApplyPresenter(ExpertApplyView view) {
        attachView(view);
    }

    public void getToken() {
        addSubscription(apiStores.getQiniuToken(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // Only the "token" field of the payload is used, and a missing field passes null
                // to the view; failures give the view no callback.
                String token = JSONObject.parseObject(code).getString("token");
                mvpView.getTokenSuccess(token);
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Sends the expert application as a JSON body. Parameter names differ from the keys: cardBack
     * is sent as "identity_card_back" and qqWx as "wx_number".
     */
    public void apply(int applyType, String name, String cardFront, String cardBack, String qqWx, String
            introduce) {
        JSONObject obj = new JSONObject();
        obj.put("apply_type", applyType);
        obj.put("name", name);
        obj.put("identity_card_front", cardFront);
        obj.put("identity_card_back", cardBack);
        obj.put("wx_number", qqWx);
        obj.put("introduction", introduce);
        // On success the view gets null rather than any response data, so it learns only that the
        // submission was accepted; both failure paths hand it the message.
        addSubscription(apiStores.applyExpert(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                mvpView.getDataSuccess(null);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }
}
