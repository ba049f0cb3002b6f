/*
 * getList sends the keyword with the user's token and answers through an anonymous ApiCallback. A
 * success hands the view a GroupBean list parsed from the data string. A refusal and a network
 * error both end in getDataFail with only the message.
 */
package com.zalbenex.live.presenter.im;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.im.DiscoverGroupView;

/**
 * Recommended groups (empty keyword) or groups found by name or group ID.
 */
public class DiscoverGroupPresenter extends BasePresenter<DiscoverGroupView> {

    public DiscoverGroupPresenter(DiscoverGroupView view) {
        attachView(view);
    }

    public void getList(String keyword) {
        addSubscription(apiStores.getGroupList(CommonAppConfig.getInstance().getToken(), keyword), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Parsed as a JSON array of GroupBean, so the view gets typed groups.
                mvpView.getDataSuccess(JSONObject.parseArray(data, GroupBean.class));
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
