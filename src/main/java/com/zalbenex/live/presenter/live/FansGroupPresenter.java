/*
 * getList takes no argument beyond the token. AnchorCallback routes failures, and a success gives
 * the view a parsed GroupBean list.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.FansGroupView;

/**
 * The groups I show as my fans groups.
 */
public class FansGroupPresenter extends BasePresenter<FansGroupView> {

    public FansGroupPresenter(FansGroupView view) {
        attachView(view);
    }

    public void getList() {
        addSubscription(apiStores.getFansGroupList(CommonAppConfig.getInstance().getToken()), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as a JSON array of GroupBean.
                mvpView.getDataSuccess(JSON.parseArray(data, GroupBean.class));
            }
        });
    }
}
