package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.user.UserHomeView;

/** A user's home page: the user as others see them, and following or unfollowing them. */
public class UserHomePresenter extends BasePresenter<UserHomeView> {

    public UserHomePresenter(UserHomeView view) {
        attachView(view);
    }

    public void getUserInfo(int uid) {
        addSubscription(apiStores.getUserHome(CommonAppConfig.getInstance().getToken(), uid), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSON.parseObject(data, UserBean.class));
            }
        });
    }

    /** Follows the user, or unfollows one already followed. */
    public void doFollow(int uid) {
        addSubscription(apiStores.doFollow(CommonAppConfig.getInstance().getToken(), uid), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.doFollowSuccess();
            }
        });
    }
}
