/*
 * Loads the user's exchange records and passes them to the view. The request carries only the
 * token. The response body is parsed directly as an ExchangeRecordBean array, without the data
 * wrapper or paging that the schedule lists use.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExchangeRecordBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.ExchangeRecordView;

import java.util.List;

public class ExchangeRecordPresenter extends BasePresenter<ExchangeRecordView> {

    public ExchangeRecordPresenter(ExchangeRecordView view) {
        attachView(view);
    }

    public void getList() {
        addSubscription(apiStores.getExchangeRecordList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // An empty JSON array gives an empty list, which the view still receives.
                List<ExchangeRecordBean> list = JSONObject.parseArray(res, ExchangeRecordBean.class);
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
