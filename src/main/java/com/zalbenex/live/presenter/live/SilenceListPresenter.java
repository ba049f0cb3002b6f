/*
 * Lists the users silenced in the user's room and lifts one silence, both with the token from
 * CommonAppConfig. A successful lift calls getList again instead of editing the view, so the view
 * only ever receives whole lists.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.SilenceListView;

/**
 * Users silenced in my room, and lifting a silence (the list reloads after it).
 */
public class SilenceListPresenter extends BasePresenter<SilenceListView> {

    public SilenceListPresenter(SilenceListView view) {
        attachView(view);
    }

    public void getList() {
        addSubscription(apiStores.getSilenceList(CommonAppConfig.getInstance().getToken()), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSON.parseArray(data, UserBean.class));
            }
        });
    }

    public void cancelSilence(int uid) {
        // The trailing 0 is sent on every call, and the reply's data is ignored.
        addSubscription(apiStores.cancelSilence(CommonAppConfig.getInstance().getToken(), uid, 0), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // Reloading costs a second request but keeps the shown list equal to the server's.
                getList();
            }
        });
    }
}
