/*
 * Lists, page by page, the rooms in which the logged-in user is an admin, and lets the user step
 * down from one; both calls carry the token from CommonAppConfig. getList echoes isRefresh so the
 * view can tell a reload from a later page, and resign echoes the uid so the view knows which row
 * to drop.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.MineAdminBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.MineAdminView;

/**
 * The rooms where I am an admin, and resigning from one.
 */
public class MineAdminPresenter extends BasePresenter<MineAdminView> {

    public MineAdminPresenter(MineAdminView view) {
        attachView(view);
    }

    /**
     * isRefresh is final because the anonymous callback captures it and reads it only when the
     * reply arrives.
     */
    public void getList(final boolean isRefresh, int page) {
        addSubscription(apiStores.getMineAdminList(CommonAppConfig.getInstance().getToken(), page), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(isRefresh, JSON.parseArray(data, MineAdminBean.class));
            }
        });
    }

    public void resign(final int uid) {
        addSubscription(apiStores.resignAdmin(CommonAppConfig.getInstance().getToken(), uid), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.resignSuccess(uid);
            }
        });
    }
}
