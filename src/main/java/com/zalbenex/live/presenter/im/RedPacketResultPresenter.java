/*
 * getData sends the packet id with the token. On success, it hands the view a JsonBean built
 * locally instead of a parsed model. The view decodes the data itself, and refusals and network
 * errors go to getDataFail.
 */
package com.zalbenex.live.presenter.im;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.im.RedPacketResultView;

/**
 * Loads who received a red packet and how much; the reply is handed over whole.
 */
public class RedPacketResultPresenter extends BasePresenter<RedPacketResultView> {

    public RedPacketResultPresenter(RedPacketResultView view) {
        attachView(view);
    }

    public void getData(int id) {
        addSubscription(apiStores.getRedPacketResult(CommonAppConfig.getInstance().getToken(), id), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The bean is marked CODE_SUCCESS because only a successful reply gets here; its
                // data stays the raw string, to be parsed by the view.
                JsonBean bean = new JsonBean();
                bean.setCode(JsonBean.CODE_SUCCESS);
                bean.setMsg(msg);
                bean.setData(data);
                mvpView.getDataSuccess(bean);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
