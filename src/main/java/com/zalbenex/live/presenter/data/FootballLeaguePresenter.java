/*
 * Loads one competition's details for FootballLeagueView and sends a collect request for that
 * competition. getData parses the response straight into a LeagueBean. doCollect posts a fixed
 * "type" of 0 and "type2" of 3 with the competition id, and calls doCollectSuccess on success. The
 * two calls share no presenter state. Only doCollect shows error and failure messages to the user,
 * as toasts; getData leaves those callbacks empty.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.data.FootballLeagueView;

public class FootballLeaguePresenter extends BasePresenter<FootballLeagueView> {

    public FootballLeaguePresenter(FootballLeagueView view) {
        attachView(view);
    }

    public void getData(int competition_id) {
        JSONObject object = new JSONObject();
        object.put("id", competition_id);
        addSubscription(apiStores.getFootballLeagueDetail(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        mvpView.getDataSuccess(JSONObject.parseObject(msg, LeagueBean.class));
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    public void doCollect(int competition_id) {
        JSONObject object = new JSONObject();
        // type and type2 are fixed, so this method can only send this one combination along with
        // the competition id.
        object.put("type", 0);
        object.put("type2", 3);
        object.put("id", competition_id);
        addSubscription(apiStores.doCollect(CommonAppConfig.getInstance().getToken(), getRequestBody(object)), new ApiCallback() {
            @Override
            public void onSuccess(String msg, String info) {
                // The view is told only that the request succeeded; the response text is not
                // parsed.
                mvpView.doCollectSuccess();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String msg) {
                // The message is shown directly as a toast, and the view gets no failure callback.
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
