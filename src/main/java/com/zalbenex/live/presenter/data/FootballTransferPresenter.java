/*
 * Loads one page of club transfer records for the attached view. getData packs id, type and page
 * into a JSON body and sends it with the stored user token. It then turns the response's "data"
 * array into ClubTransferBean objects. Success and both failure paths report back to the view, and
 * isRefresh is passed through unchanged so the view can tell a reload from a next page.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubTransferBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballTransferView;

import java.util.List;

public class FootballTransferPresenter extends BasePresenter<FootballTransferView> {
    public FootballTransferPresenter(FootballTransferView view) {
        attachView(view);
    }

    /**
     * @param page 页码
     */
    public void getData(boolean isRefresh, int page, int id, int type) {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("type", type);
        obj.put("page", page);
        // The token is read each time getData runs, so a token change between calls is picked up
        // by the next request.
        addSubscription(apiStores.getFootballClubTransfer(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // A missing "data" key gives the view a null list.
                List<ClubTransferBean> list = JSONObject.parseArray(JSONObject.parseObject(code).getString("data"), ClubTransferBean.class);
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
