/*
 * Loads one page of income entries filtered by type and date and reports them to the view with the
 * refresh flag. page, type and date go to the endpoint as separate arguments rather than in a JSON
 * body. The response's data field is parsed as IncomeBean objects. Failure and error both pass the
 * message to getDataFail.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.IncomeBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.IncomeDetailInnerView;

import java.util.List;

public class IncomeDetailInnerPresenter extends BasePresenter<IncomeDetailInnerView> {

    public IncomeDetailInnerPresenter(IncomeDetailInnerView view) {
        attachView(view);
    }

    /**
     * date is forwarded as a string without being parsed or checked; isRefresh is not sent and is
     * only handed back with the list.
     */
    public void getList(final boolean isRefresh, final int page, int type, String date) {
        addSubscription(apiStores.getIncomeList(CommonAppConfig.getInstance().getToken(),
                page, type, date), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                JSONObject obj = JSONObject.parseObject(res);
                String dataStr = obj.getString("data");
                List<IncomeBean> list = JSONObject.parseArray(dataStr, IncomeBean.class);
                mvpView.getDataSuccess(isRefresh, list);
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
