/*
 * Fetches the goods list for one category and passes it to the view. The type string goes to the
 * endpoint as a separate argument rather than in a JSON body. The response is parsed directly as a
 * GoodsBean array.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.GoodsBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.ExchangeMallView;

import java.util.List;

public class ExchangeMallPresenter extends BasePresenter<ExchangeMallView> {

    public ExchangeMallPresenter(ExchangeMallView view) {
        attachView(view);
    }

    /**
     * type is forwarded unchanged; null or empty values are not checked here.
     */
    public void getList(String type) {
        addSubscription(apiStores.getGoodsList(CommonAppConfig.getInstance().getToken(), type), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                List<GoodsBean> list = JSONObject.parseArray(res, GoodsBean.class);
                mvpView.getDataSuccess(list);
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
