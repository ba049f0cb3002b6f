/*
 * getData asks for one group by its string id and reports through an anonymous ApiCallback. A
 * success parses the data string as a single JoinGroupBean object, not a list. A refusal and a
 * network error both reach getDataFail with the message.
 */
package com.zalbenex.live.presenter.im;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.JoinGroupBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.im.JoinGroupView;

/**
 * Loads a group's profile, members and admins for the join screen.
 */
public class JoinGroupPresenter extends BasePresenter<JoinGroupView> {

    public JoinGroupPresenter(JoinGroupView view) {
        attachView(view);
    }

    public void getData(String groupId) {
        addSubscription(apiStores.getGroupInfo(CommonAppConfig.getInstance().getToken(), groupId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // One object holds everything the join screen shows, so the view gets a single
                // bean.
                mvpView.getDataSuccess(JSONObject.parseObject(data, JoinGroupBean.class));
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
