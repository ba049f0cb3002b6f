/*
 * Serves a user's space with three requests, each sent with the stored login token; FailCallback
 * sends their refusals and network errors to getDataFail. getUserInfo and getUserStatus call the
 * same user-home endpoint and differ only in what they pass on: the whole UserBean, or just two
 * numbers from it. doFollow reports success without reading the reply.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.user.MySpaceView;

/** A user's space: the user, their follow and fan counts, and following them. */
public class MySpacePresenter extends BasePresenter<MySpaceView> {

    public MySpacePresenter(MySpaceView view) {
        attachView(view);
    }

    public void getUserInfo(int uid) {
        addSubscription(apiStores.getUserHome(CommonAppConfig.getInstance().getToken(), uid), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // The whole profile is passed on as one UserBean.
                mvpView.getDataSuccess(JSON.parseObject(data, UserBean.class));
            }
        });
    }

    /** Answers how many users "uid" follows and how many fans they have. */
    public void getUserStatus(int uid) {
        // Uses the same request as getUserInfo, so the counts match what that call would show.
        addSubscription(apiStores.getUserHome(CommonAppConfig.getInstance().getToken(), uid), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                UserBean user = JSON.parseObject(data, UserBean.class);
                // Only getAttention_num and getAttention reach the view, in that order; the rest
                // of the parsed UserBean is dropped.
                mvpView.getUserStatusSuccess(user.getAttention_num(), user.getAttention());
            }
        });
    }

    public void doFollow(int uid) {
        addSubscription(apiStores.doFollow(CommonAppConfig.getInstance().getToken(), uid), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply's data is ignored; the view is only told that the call succeeded.
                mvpView.doFollowSuccess();
            }
        });
    }
}
