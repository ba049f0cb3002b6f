/*
 * Runs one search over matches, teams and players at once. getList sends the search text with the
 * user token, reads three separate arrays from the same response and hands all three to the view
 * in a single call. Only a successful response reaches the view, because both failure callbacks
 * are left empty.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.SearchDataBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.SearchDataAllView;

import java.util.List;

public class SearchDataAllPresenter extends BasePresenter<SearchDataAllView> {
    public SearchDataAllPresenter(SearchDataAllView view) {
        attachView(view);
    }

    /**
     * 搜索所有数据
     */
    public void getList(boolean isRefresh, String search) {
        addSubscription(apiStores.searchDataAll(CommonAppConfig.getInstance().getToken(), search),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // The payload is parsed again for each of the three keys. A missing key yields a
                // null list for that category only, so the view can receive any mix of null and
                // filled lists.
                List<SearchDataBean> matchList = JSONObject.parseArray(JSONObject.parseObject(code)
                        .getString("matchList"), SearchDataBean.class);
                List<SearchDataBean> teamList = JSONObject.parseArray(JSONObject.parseObject(code)
                        .getString("teamList"), SearchDataBean.class);
                List<SearchDataBean> playerList = JSONObject.parseArray(JSONObject.parseObject(code)
                        .getString("playerList"), SearchDataBean.class);
                mvpView.getDataSuccess(isRefresh, matchList, teamList, playerList);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
