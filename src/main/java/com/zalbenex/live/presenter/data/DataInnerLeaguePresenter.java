/*
 * Loads a league list for a DataInnerLeagueView: getList posts id and type with the current token
 * and forwards the parsed DataLeagueBean list. Unlike several sibling presenters, it reports
 * failure and error as a null list through the same success method, so the view must handle null
 * there.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.DataLeagueBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.DataInnerLeagueView;

import java.util.List;

public class DataInnerLeaguePresenter extends BasePresenter<DataInnerLeagueView> {

    public DataInnerLeaguePresenter(DataInnerLeagueView view) {
        attachView(view);
    }


    /**
     * id is sent under the key id, and type is sent under type.
     */
    public void getList(int id, int type) {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("type", type);
        addSubscription(apiStores.getDataLeagueList(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as a JSON array of DataLeagueBean and passed on
                // without an empty check.
                List<DataLeagueBean> list = JSONObject.parseArray(data, DataLeagueBean.class);
                mvpView.getDataSuccess(list);
            }

            @Override
            public void onFailure(String msg) {
                // Failure and error both send null through getDataSuccess, so a null list is how
                // the view learns the request did not succeed.
                mvpView.getDataSuccess(null);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataSuccess(null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
