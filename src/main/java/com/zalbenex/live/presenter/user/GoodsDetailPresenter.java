/*
 * Loads one goods item's details and the customer profile for a goods detail screen. getDetail
 * sends the id in a JSON body and parses the response into a GoodsBean. getCustomerInfo needs only
 * the token and parses the response into a UserBean. The two requests are independent and can
 * finish in either order, so each result reaches the view through its own method.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.GoodsBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.user.GoodsDetailView;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    public GoodsDetailPresenter(GoodsDetailView goodsDetailView) {
        attachView(goodsDetailView);
    }

    public void getDetail(int id) {
        JSONObject obj = new JSONObject();
        // The id goes in the body, e.g. {"id":5}, unlike ExchangeMallPresenter, which passes its
        // type as a separate argument.
        obj.put("id", id);
     addSubscription(apiStores.getGoodsDetail(CommonAppConfig.getInstance().getToken(),
                getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                GoodsBean bean = JSONObject.parseObject(res, GoodsBean.class);
                mvpView.getDataSuccess(bean);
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

    public void getCustomerInfo() {
        addSubscription(apiStores.getCustomerInfo(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                mvpView.getCustomerInfoSuccess(
                        JSONObject.parseObject(res, UserBean.class)
                );
            }

            @Override
            public void onFailure(String msg) {
                // Customer info failures show a toast directly; the view gets no failure callback.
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
