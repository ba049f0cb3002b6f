/*
 * Loads a player's technique data for a FbPlayerTechniqueInnerView: getData posts id and season_id
 * with the current token, and the callback splits the response object into a single first entry
 * and a list. Failure and error are ignored.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.PlayerTechniqueBean;
import com.zalbenex.live.model.PlayerTechniqueFirstBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FbPlayerTechniqueInnerView;

import java.util.List;

public class FbPlayerTechniqueInnerPresenter extends BasePresenter<FbPlayerTechniqueInnerView> {

    public FbPlayerTechniqueInnerPresenter(FbPlayerTechniqueInnerView view) {
        attachView(view);
    }


    /**
     * seasonId is sent as season_id.
     */
    public void getData(int id, int seasonId) {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        obj.put("season_id", seasonId);
        addSubscription(apiStores.getFootballPlayerTechnique(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject object = JSONObject.parseObject(data);
                // fastjson returns null when data is null or empty, so this return keeps getString
                // from being called on null and leaves the view uncalled.
                if (object == null) return;
                // first is parsed as one object and list as an array from two keys of the same
                // response, and both reach the view in a single call.
                PlayerTechniqueFirstBean first = JSONObject.parseObject(object.getString("first"), PlayerTechniqueFirstBean.class);
                List<PlayerTechniqueBean> list = JSONObject.parseArray(object.getString("list"), PlayerTechniqueBean.class);
                mvpView.getDataSuccess(first,list);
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
