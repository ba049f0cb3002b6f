/*
 * Places an order for one goods item, sent together with the user's password, and reports success
 * to the view.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.user.ConfirmOrderView;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {
    public ConfirmOrderPresenter(ConfirmOrderView confirmOrderView) {
        attachView(confirmOrderView);
    }

    /**
     * Builds {password, gid, platform_name, platform_user, remark}: id is sent under gid and
     * contact under remark.
     */
    public void pay(String pw, int id, String platformName, String platformUser, String contact) {
        JSONObject obj = new JSONObject();
        obj.put("password", pw);
        obj.put("gid", id);
        obj.put("platform_name", platformName);
        obj.put("platform_user", platformUser);
        obj.put("remark", contact);

        addSubscription(apiStores.doPay(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                mvpView.getDataSuccess(null);
            }

            // Failure and error show a toast directly instead of reaching the view, so the view
            // only ever hears of success.
            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
