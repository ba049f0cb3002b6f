/*
 * Fetches the detail of one club for a ClubDetailView: getData posts type and id with the current
 * token, and the callback parses the data string as a single ClubBean for getDataSuccess.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.ClubDetailView;

public class ClubDetailPresenter extends BasePresenter<ClubDetailView> {

    public ClubDetailPresenter(ClubDetailView view) {
        attachView(view);
    }

    /**
     * Sends type under the key type and id under id. The parsed ClubBean reaches the view only on
     * success.
     */
    public void getData(int type, int id) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("id", id);
        // The token is read from CommonAppConfig at call time and passed beside the body that
        // getRequestBody builds from obj.
        addSubscription(apiStores.getFootballClubDetail(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data string is parsed as one object, not an array, and nothing checks it for
                // emptiness first.
                mvpView.getDataSuccess(JSONObject.parseObject(data,ClubBean.class));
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
