/*
 * Loads one page of leagues of a given type and passes them to the view. getList puts type and
 * page into a JSON body and sends it with the token from CommonAppConfig. The success callback
 * reads the response's data field as LeagueBean objects and calls getDataSuccess. Failure and
 * error both send the message to getDataFail.
 */
package com.zalbenex.live.presenter.schedule;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.schedule.ScheduleAllInnerView;

import java.util.List;

public class ScheduleAllInnerPresenter extends BasePresenter<ScheduleAllInnerView> {

    public ScheduleAllInnerPresenter(ScheduleAllInnerView view) {
        attachView(view);
    }

    /**
     * isRefresh is never sent to the server; it is only handed back to the view along with the
     * parsed list.
     */
    public void getList(final boolean isRefresh, final int page, final int type) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("page", page);
        addSubscription(apiStores.getScheduleLeagueList(CommonAppConfig.getInstance().getToken(),
                getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // This obj is the parsed response and hides the request body of the same name in
                // the enclosing method.
                JSONObject obj=JSONObject.parseObject(res);
                String dataStr=obj.getString("data");
                List<LeagueBean> list= JSONObject.parseArray(dataStr,LeagueBean.class);
                mvpView.getDataSuccess(isRefresh,list);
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
