/*
 * Submits one auto-reply text with the token from CommonAppConfig and tells the view the outcome.
 * The content is sent under reply_content in a JSON body. Success calls getDataSuccess with null
 * because the response is not read. Failure and error both send the message to getDataFail.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.AutoReplyView;

public class AutoReplyPresenter extends BasePresenter<AutoReplyView> {

    public AutoReplyPresenter(AutoReplyView view) {
        attachView(view);
    }

    public void addAutoReply(String content) {
        JSONObject obj = new JSONObject();
        obj.put("reply_content", content);

        addSubscription(apiStores.addAutoReply(CommonAppConfig.getInstance().getToken(),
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
