package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.RoomManageListView;

/**
 * My room admins, users found by keyword, and appointing or revoking a room admin.
 */
public class RoomManageListPresenter extends BasePresenter<RoomManageListView> {

    public RoomManageListPresenter(RoomManageListView view) {
        attachView(view);
    }

    public void getList(String keyword) {
        addSubscription(apiStores.getRoomAdminList(CommonAppConfig.getInstance().getToken(), keyword), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSON.parseArray(data, UserBean.class));
            }
        });
    }

    /** isAdmin: the user's state before the click, so true revokes. */
    public void setAdmin(int uid, boolean isAdmin) {
        addSubscription(apiStores.setRoomAdmin(CommonAppConfig.getInstance().getToken(), uid, isAdmin ? 0 : 1), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.setAdminSuccess();
            }
        });
    }
}
