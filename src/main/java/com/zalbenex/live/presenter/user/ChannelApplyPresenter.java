/*
 * Handles a channel application: fetching an upload token and submitting the applicant's name, ID
 * number and two image references. getToken reads the token field from the response and passes it
 * to getTokenSuccess. apply posts the form and reports success with null, or failure and error
 * with the message. Neither method calls the other, so their order is up to the caller.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.ChannelApplyView;

public class ChannelApplyPresenter extends BasePresenter<ChannelApplyView> {

    public ChannelApplyPresenter(ChannelApplyView view) {
        attachView(view);
    }

    public void apply(String name, String idCard, String front, String negative) {
        JSONObject obj = new JSONObject();
        // source is sent as the string "3", not as a number.
        obj.put("source", "3");
        obj.put("full_name", name);
        obj.put("id_card", idCard);
        // front and negative are sent as given; this class does not upload or check them.
        obj.put("front", front);
        obj.put("negative", negative);
        addSubscription(apiStores.applyChannel(
                CommonAppConfig.getInstance().getToken(),
                getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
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

            @Override
            public void onFinish() {

            }
        });
    }

    public void getToken() {
        addSubscription(apiStores.getQiniuToken(
                CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                JSONObject obj = JSONObject.parseObject(res);
                String token = obj.getString("token");
                mvpView.getTokenSuccess(token);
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
