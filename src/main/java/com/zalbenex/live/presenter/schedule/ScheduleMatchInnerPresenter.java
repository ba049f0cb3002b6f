/*
 * Loads match lists for a competition and records match reservations. getList picks one of two
 * endpoints by type: 0 calls getScheduleMatchList and any other value calls
 * getScheduleBkMatchList, and both callbacks parse the same way. A given page is sent and answered
 * with the refresh flag. A null page leaves the field out and is answered with the page number the
 * server returns in current_page. doReserve sends a match id and notice flag and, on success,
 * gives the view back the list position.
 */
package com.zalbenex.live.presenter.schedule;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.schedule.ScheduleMatchInnerView;

import java.util.List;

public class ScheduleMatchInnerPresenter extends BasePresenter<ScheduleMatchInnerView> {

    public ScheduleMatchInnerPresenter(ScheduleMatchInnerView view) {
        attachView(view);
    }

    /**
     * page is a boxed Integer so that null can mean no page was chosen; isRefresh only matters
     * when page is given.
     */
    public void getList(final boolean isRefresh, final Integer page, int type, String competitionId) {
        JSONObject obj = new JSONObject();
        // Example: page 3 with id "12" gives {"page":3,"competition_id":"12"}, while page null
        // gives {"competition_id":"12"}.
        if (page != null) {
            obj.put("page", page);
        }
        obj.put("competition_id", competitionId);
        // Only exactly 0 takes this branch; 1, -1 or any other value goes to the
        // getScheduleBkMatchList call below.
        if (type == 0) {
            addSubscription(apiStores.getScheduleMatchList(CommonAppConfig.getInstance().getToken(),
                    getRequestBody(obj)), new ApiCallback() {
                @Override
                public void onSuccess(String res, String msg) {
                    JSONObject obj = JSONObject.parseObject(res);
                    String dataStr = obj.getString("data");
                    List<FootballMatchBean> list = JSONObject.parseArray(dataStr, FootballMatchBean.class);
                    // page here is the captured argument, not a response field; it decides which
                    // getDataSuccess overload the view receives.
                    if (page != null) {
                        mvpView.getDataSuccess(isRefresh, list);
                    } else {
                        // getIntValue returns 0 when current_page is missing, so in that case the
                        // view is told page 0.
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
        } else {
            addSubscription(apiStores.getScheduleBkMatchList(CommonAppConfig.getInstance().getToken(),
                    getRequestBody(obj)), new ApiCallback() {
                @Override
                public void onSuccess(String res, String msg) {
                    JSONObject obj = JSONObject.parseObject(res);
                    String dataStr = obj.getString("data");
                    List<FootballMatchBean> list = JSONObject.parseArray(dataStr, FootballMatchBean.class);
                    // Same branching as the type 0 callback; when changing either one, keep the
                    // two in step.
                    if (page != null) {
                        mvpView.getDataSuccess(isRefresh, list);
                    } else {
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


    /**
     * position is never sent to the server; it is only handed back to doReserveSuccess. matchId
     * and isNotice are the only values sent besides the token.
     */
    public void doReserve(final int position, int matchId, final int isNotice) {
        addSubscription(apiStores.reserveMatch(CommonAppConfig.getInstance().getToken(), matchId, isNotice), new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                mvpView.doReserveSuccess(position);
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
