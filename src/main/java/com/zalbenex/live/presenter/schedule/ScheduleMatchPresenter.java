/*
 * Loads matches for one competition, named by an int id, from getScheduleMatchList and reports
 * them to the view. A given page is sent and answered with the refresh flag. A null page leaves
 * the field out and is answered with current_page from the response. Failure and error both pass
 * the message to getDataFail.
 */
package com.zalbenex.live.presenter.schedule;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.schedule.ScheduleMatchView;

import java.util.List;

public class ScheduleMatchPresenter extends BasePresenter<ScheduleMatchView> {

    public ScheduleMatchPresenter(ScheduleMatchView view) {
        attachView(view);
    }

    public void getList(final boolean isRefresh, final Integer page, int competitionId) {
        JSONObject obj = new JSONObject();
        // With page null the body carries only competition_id, e.g. {"competition_id":7}.
        if (page != null) {
            obj.put("page", page);
        }
        obj.put("competition_id", competitionId);
        addSubscription(apiStores.getScheduleMatchList(CommonAppConfig.getInstance().getToken(),
                getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                JSONObject obj = JSONObject.parseObject(res);
                String dataStr = obj.getString("data");
                List<FootballMatchBean> list = JSONObject.parseArray(dataStr, FootballMatchBean.class);
                if (page != null) {
                    mvpView.getDataSuccess(isRefresh, list);
                } else {
                    // current_page is read from the top level of the response, next to data; if it
                    // is missing, the value is 0.
                    int curPage = obj.getIntValue("current_page");
                    mvpView.getDataSuccess(curPage, list);
                }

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
