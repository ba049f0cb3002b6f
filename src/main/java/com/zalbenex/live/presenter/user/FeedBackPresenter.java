/*
 * Submits user feedback and tells the view the outcome. addFeedback puts center, type and contact
 * into a JSON body sent with the token from CommonAppConfig. Success reports null because the
 * response is not read. Failure and error both pass the message to getDataFail.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.FeedBackView;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public FeedBackPresenter(FeedBackView view) {
        attachView(view);
    }

    /**
     * Each argument is sent with its own name as the JSON key, and type goes as a number, e.g.
     * {"center":"...","type":1,"contact":"..."}.
     */
    public void addFeedback(String center, int type, String contact) {
        JSONObject obj = new JSONObject();
        obj.put("center", center);
        obj.put("type", type);
        obj.put("contact", contact);
        addSubscription(apiStores.addFeedback(CommonAppConfig.getInstance().getToken(),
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
}
