/*
 * Fetches one page of my team, sending the stored login token. It unpacks the reply's three counts
 * and its member list into a single getDataSuccess call, echoing isRefresh back so the view can
 * tell a reload from a next page. Refusals and network errors go to getDataFail.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.MyTeamView;

/**
 * Loads a page of my team with its counts: invited by me ("one"), invited by them ("two") and
 * the whole team ("total").
 */
public class MyTeamPresenter extends BasePresenter<MyTeamView> {

    public MyTeamPresenter(MyTeamView view) {
        attachView(view);
    }

    public void getList(final boolean isRefresh, int page) {
        // isRefresh is not sent to the server; only page is, and isRefresh is captured for the
        // callback.
        addSubscription(apiStores.getMyTeamList(CommonAppConfig.getInstance().getToken(), page), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject obj = JSONObject.parseObject(data);
                // Each count is read with getIntValue, so a missing key gives 0; for example,
                // {"one":3,"two":5,"total":8,"list":[..]} passes 3, 5 and 8 before the list.
                mvpView.getDataSuccess(isRefresh, obj.getIntValue("one"), obj.getIntValue("two"),
                        obj.getIntValue("total"), JSONObject.parseArray(obj.getString("list"), UserBean.class));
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
