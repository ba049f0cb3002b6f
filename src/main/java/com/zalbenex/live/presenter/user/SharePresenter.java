/*
 * Fetches my invitation link, sending the stored login token. It parses the reply's data object
 * into a ShareBean for the attached view, and sends refusals and network errors to getDataFail
 * with the message.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ShareBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.ShareView;

/**
 * Loads my invitation link.
 */
public class SharePresenter extends BasePresenter<ShareView> {

    public SharePresenter(ShareView view) {
        attachView(view);
    }

    public void getData() {
        addSubscription(apiStores.getShareInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Every field of the link arrives as one ShareBean.
                mvpView.getDataSuccess(JSONObject.parseObject(data, ShareBean.class));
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
