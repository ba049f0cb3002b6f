/*
 * getList loads every group with its shown state as GroupBean items. setData then sends back the
 * chosen ids. Both use AnchorCallback, so failures end in getDataFail.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.FansGroupSettingView;

/**
 * All my groups with whether each is shown, and saving the shown ones.
 */
public class FansGroupSettingPresenter extends BasePresenter<FansGroupSettingView> {

    public FansGroupSettingPresenter(FansGroupSettingView view) {
        attachView(view);
    }

    public void getList() {
        addSubscription(apiStores.getFansGroupSetting(CommonAppConfig.getInstance().getToken()), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as a JSON array of GroupBean.
                mvpView.getDataSuccess(JSON.parseArray(data, GroupBean.class));
            }
        });
    }

    /** ids: the shown groups' ids joined by commas. */
    public void setData(String ids) {
        // For example, showing groups 3 and 12 sends "3,12"; the string goes to the server as
        // built by the caller.
        addSubscription(apiStores.setFansGroupShow(CommonAppConfig.getInstance().getToken(), ids), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // The view is told only that saving worked; no list comes back.
                mvpView.setDataSuccess();
            }
        });
    }
}
