/*
 * Fetches an expert's score records by id, without a user token, and delivers them to the attached
 * view as a list of ExpertScoreBean.
 */
package com.zalbenex.live.presenter.expert;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.model.ExpertScoreBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertScoreView;

public class ExpertScorePresenter extends BasePresenter<ExpertScoreView> {

    public ExpertScorePresenter(ExpertScoreView view){
        attachView(view);
    }

    public void getList(int id){
        addSubscription(apiStores.getExpertHomeScore(id), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // The success payload is parsed directly as a JSON array, each element becoming
                // one ExpertScoreBean, and no other callback reaches the view.
                mvpView.getDataSuccess(JSONObject.parseArray(s,ExpertScoreBean.class));
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
