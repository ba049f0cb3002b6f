/*
 * Loads the plans a user has bought, sending the token and a uid, and passes them to the attached
 * view with the caller's isRefresh flag. Failures and errors go to getDataFail.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.PurchasePlanView;

import java.util.List;

/**
 * 已购计划
 */
public class PurchasePlanPresenter extends BasePresenter<PurchasePlanView> {

    public PurchasePlanPresenter(PurchasePlanView view){
        attachView(view);
    }

    public void getList(boolean isRefresh,int uid){
        addSubscription(apiStores.getPurchasePlan(CommonAppConfig.getInstance().getToken(),uid), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                if(!TextUtils.isEmpty(s)){
                    // The payload is an object whose "data" field holds the array:
                    // {"data":[{...},{...}]} gives a two-item list. A null or empty payload skips
                    // the view entirely.
                    JSONObject obj = JSONObject.parseObject(s);
                    List<ExpertPlanBean> list = JSONObject.parseArray(obj.getString("data"),ExpertPlanBean.class);
                    mvpView.getDataSuccess(isRefresh,list);
                }
            }

            @Override
            public void onFailure(String s) {
                mvpView.getDataFail(s);
            }

            @Override
            public void onError(String s) {
                mvpView.getDataFail(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
