/*
 * Fetches the league list for one type without paging and passes it to the view together with that
 * type. The request body holds only type, e.g. {"type":2}. The success callback parses the
 * response's data field into LeagueBean objects. It calls the same endpoint as
 * ScheduleAllInnerPresenter and differs only in leaving out page and in what it hands back.
 */
package com.zalbenex.live.presenter.schedule;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.schedule.ScheduleAllView;

import java.util.List;

public class ScheduleAllPresenter extends BasePresenter<ScheduleAllView> {

    public ScheduleAllPresenter(ScheduleAllView view) {
        attachView(view);
    }

    /**
     * type is final because the callback reads it after getList has returned.
     */
    public void getList(final int type) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        addSubscription(apiStores.getScheduleLeagueList(CommonAppConfig.getInstance().getToken(),
                getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                JSONObject obj=JSONObject.parseObject(res);
                String dataStr=obj.getString("data");
                List<LeagueBean> list= JSONObject.parseArray(dataStr,LeagueBean.class);
                mvpView.getDataSuccess(type,list);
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
