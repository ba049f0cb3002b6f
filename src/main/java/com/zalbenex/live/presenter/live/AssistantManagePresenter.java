/*
 * Both methods report failures through AnchorCallback, which sends refusals and errors to
 * getDataFail. Each anonymous subclass only supplies onSuccess. getList parses a UserBean list,
 * and setAdmin flips one user's assistant state.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.AssistantManageView;

/**
 * My assistants, users found by keyword, and appointing or revoking an assistant.
 */
public class AssistantManagePresenter extends BasePresenter<AssistantManageView> {

    public AssistantManagePresenter(AssistantManageView view) {
        attachView(view);
    }

    public void getList(String keyword) {
        // An empty keyword is passed through unchanged; only the server decides what it returns.
        addSubscription(apiStores.getAssistantList(CommonAppConfig.getInstance().getToken(), keyword), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSON.parseArray(data, UserBean.class));
            }
        });
    }

    /** isAssistant: the user's state before the click, so true revokes. */
    public void setAdmin(int uid, boolean isAssistant) {
        // The flag is inverted: a current assistant (true) sends 0 to revoke, and a plain user
        // (false) sends 1 to appoint.
        addSubscription(apiStores.setAssistant(CommonAppConfig.getInstance().getToken(), uid, isAssistant ? 0 : 1), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // No uid comes back, so the view must remember which row it changed.
                mvpView.setAdminSuccess();
            }
        });
    }
}
