package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.PlayerMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbPlayerMatchInnerView;

import java.util.ArrayList;
import java.util.List;

public class FbPlayerMatchInnerPresenter extends BasePresenter<FbPlayerMatchInnerView> {

    public FbPlayerMatchInnerPresenter(FbPlayerMatchInnerView view) {
        attachView(view);
    }


    /**
     * competitionId is sent as competition_id, and page is sent as the page number. isRefresh is handed
     * back unchanged so the view can tell a refresh from a further page.
     */
    public void getList(boolean isRefresh, int page, int id, int competitionId) {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("competition_id", competitionId);
        obj.put("page", page);
        addSubscription(apiStores.getFootballPlayerMatch(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                // Rows are read from the data key of the response object.
                List<PlayerMatchBean> list = jsonObject == null ? new ArrayList<>() : JSONObject.parseArray(jsonObject.getString("data"), PlayerMatchBean.class);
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
