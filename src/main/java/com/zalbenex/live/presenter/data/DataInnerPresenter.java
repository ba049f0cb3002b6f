/*
 * Serves a DataInnerView with three league lists (recent, collected and by area) and two
 * collection edits. Each request posts a small JSON body with the current token. getCollectList,
 * editCollect and removeCollect also send type2 fixed at 3. The three list loaders parse the data
 * string as a LeagueBean array and hand it to the matching view method. editCollect reports
 * nothing back, and removeCollect reports the list position it was given. Only removeCollect
 * surfaces errors, as a toast.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.data.DataInnerView;

import java.util.List;

public class DataInnerPresenter extends BasePresenter<DataInnerView> {

    public DataInnerPresenter(DataInnerView view) {
        attachView(view);
    }

    /**
     * Posts only type. On success the LeagueBean list goes to getRecentDataSuccess, and failure or
     * error leaves the view uncalled.
     */
    public void getRecentList(int type) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        addSubscription(apiStores.getDataRecentList(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                List<LeagueBean> list = JSONObject.parseArray(data, LeagueBean.class);
                mvpView.getRecentDataSuccess(list);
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

    /**
     * Same flow as getRecentList but against the collect endpoint, with type2 added to the body.
     */
    public void getCollectList(int type) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("type2", 3);
        addSubscription(apiStores.getDataCollectList(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                List<LeagueBean> list = JSONObject.parseArray(data, LeagueBean.class);
                mvpView.getCollectDataSuccess(list);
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

    /**
     * Posts only type to the area endpoint, and the result goes to getAreaDataSuccess.
     */
    public void getAreaList(int type) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        addSubscription(apiStores.getDataAreaList(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                List<LeagueBean> list = JSONObject.parseArray(data, LeagueBean.class);
                mvpView.getAreaDataSuccess(list);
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

    /**
     * id is a String here, unlike the int id of removeCollect. All four callbacks are empty, so
     * the caller gets no sign of success or failure.
     */
    public void editCollect(int type, String id) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("id", id);
        obj.put("type2", 3);
        addSubscription(apiStores.editCollect(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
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

    /**
     * Calls doCollect rather than editCollect. position is not sent. The callback captures it and
     * passes it back unchanged on success, tying the response to the row the caller named.
     */
    public void removeCollect(int type, int id, int position) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("type2", 3);
        obj.put("id", id);
        addSubscription(apiStores.doCollect(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.removeCollectSuccess(position);
            }

            @Override
            public void onError(String msg) {
                // Error and failure both show the message as a toast instead of calling the view,
                // so removeCollectSuccess is not called.
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
