/*
 * Fetches the room management summary and passes it to the view still as a raw data string, so the
 * view reads the counts itself.
 */
package com.zalbenex.live.presenter.live;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.RoomManageView;

/**
 * My room's management summary (admin_num, admin_max, silence_num) as the reply's JsonBean.
 */
public class RoomManagePresenter extends BasePresenter<RoomManageView> {

    public RoomManagePresenter(RoomManageView view) {
        attachView(view);
    }

    public void getData() {
        addSubscription(apiStores.getRoomManage(CommonAppConfig.getInstance().getToken()), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // A new bean is built with CODE_SUCCESS because onSuccess receives only the data
                // string; a view that checks the code sees success.
                JsonBean bean = new JsonBean();
                bean.setCode(JsonBean.CODE_SUCCESS);
                bean.setData(data);
                mvpView.getDataSuccess(bean);
            }
        });
    }
}
