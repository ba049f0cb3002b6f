/*
 * Fetches one page of search results of a given type. getList sends the search text, page and type
 * with the user token, then parses the "data" array into SearchDataBean objects. The list goes to
 * the view with the isRefresh flag passed through, and both failure paths forward the message to
 * getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.SearchDataBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.SearchDataInnerView;

import java.util.List;

public class SearchDataInnerPresenter extends BasePresenter<SearchDataInnerView> {

    public SearchDataInnerPresenter(SearchDataInnerView view) {
        attachView(view);
    }

    /**
     * @param search 搜索词
     */
    public void getList(boolean isRefresh, String search, int type, int page) {
        // The API call takes page before type, the reverse of the order getList takes them in.
        addSubscription(apiStores.searchData(CommonAppConfig.getInstance().getToken(), search, page, type),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // Results sit under "data", and a missing key gives the view a null list.
                List<SearchDataBean> list = JSONObject.parseArray(JSONObject.parseObject(code).getString("data"), SearchDataBean.class);
                mvpView.getDataSuccess(isRefresh, list);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }
}
