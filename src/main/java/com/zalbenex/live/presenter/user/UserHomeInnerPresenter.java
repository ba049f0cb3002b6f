/*
 * Loads one full list from a user's home page, chosen by type, sending the stored login token. The
 * reply's array goes to getDataSuccess together with the echoed isRefresh flag, and FailCallback
 * sends refusals and network errors to getDataFail.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserHomeBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.user.UserHomeInnerView;

/** A full list of a user's home page: badges (type 0), weekly contribution (1), favourite anchors (2). */
public class UserHomeInnerPresenter extends BasePresenter<UserHomeInnerView> {

    public UserHomeInnerPresenter(UserHomeInnerView view) {
        attachView(view);
    }

    public void getList(final boolean isRefresh, int type, int uid) {
        // Only type and uid are sent; there is no page argument.
        addSubscription(apiStores.getUserHomeList(CommonAppConfig.getInstance().getToken(), type, uid), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // The data is a bare JSON array, and each element becomes a UserHomeBean whatever
                // the type.
                mvpView.getDataSuccess(isRefresh, JSON.parseArray(data, UserHomeBean.class));
            }
        });
    }
}
