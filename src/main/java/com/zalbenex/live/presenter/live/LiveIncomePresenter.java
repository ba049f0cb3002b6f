/*
 * getList sends the month and page and reports failures through AnchorCallback. A success parses
 * an object holding a day list and the month's total.
 */
package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LiveIncomeBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.LiveIncomeView;

/**
 * A page of my gift income in a month, by day, with the month's total.
 */
public class LiveIncomePresenter extends BasePresenter<LiveIncomeView> {

    public LiveIncomePresenter(LiveIncomeView view) {
        attachView(view);
    }

    /** month: "yyyy-MM". */
    public void getList(final boolean isRefresh, int page, String month) {
        // The api takes month before page, the reverse of this method's order.
        addSubscription(apiStores.getLiveIncome(CommonAppConfig.getInstance().getToken(), month, page), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // The data holds "list", parsed as LiveIncomeBean items, and "in_total", passed on
                // as a string.
                JSONObject obj = JSON.parseObject(data);
                mvpView.getDataSuccess(isRefresh, JSON.parseArray(obj.getString("list"), LiveIncomeBean.class), obj.getString("in_total"));
            }
        });
    }
}
