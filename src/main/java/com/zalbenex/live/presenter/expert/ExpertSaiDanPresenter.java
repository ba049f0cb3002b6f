/*
 * Requests one expert's 赛单 detail by id, sending the current user's token, and hands the parsed
 * ExpertSaiDanBean to the attached view through getDataSuccess. The view is attached in the
 * constructor, before getInfo can send anything.
 */
package com.zalbenex.live.presenter.expert;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.ExpertSaiDanView;

/**
 * 赛单页
 */
public class ExpertSaiDanPresenter extends BasePresenter<ExpertSaiDanView> {

    public ExpertSaiDanPresenter(ExpertSaiDanView view){
        attachView(view);
    }

    public void getInfo(int id){
        addSubscription(apiStores.getExpertInformationDetail(CommonAppConfig.getInstance().getToken(),id), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // The whole success payload is parsed as a single object. Only this success path
                // calls the view; the failure, error and finish callbacks leave it untouched.
                ExpertSaiDanBean bean = JSONObject.parseObject(s,ExpertSaiDanBean.class);
                mvpView.getDataSuccess(bean);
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
