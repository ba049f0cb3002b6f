/*
 * Backs the plan detail screen: getInfo loads one plan by id, doFollow follows through the expert
 * follow request, and doBuy purchases the plan, each sending the current user's token. Loaded data
 * reaches the view through getDataSuccess, and the two actions report through doFollowSuccess and
 * doBuySuccess. Failures of follow and buy go to getDataFail, while failures of getInfo call
 * nothing on the view.
 */
package com.zalbenex.live.presenter.expert;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.PlanDetailView;

/**
 * 计划详情
 */
public class PlanDetailPresenter extends BasePresenter<PlanDetailView> {

    public PlanDetailPresenter(PlanDetailView view){
        attachView(view);
    }

    public void getInfo(int id){
        addSubscription(apiStores.getPlanDetail(CommonAppConfig.getInstance().getToken(),id), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // The success payload is parsed as one ExpertPlanBean object.
                ExpertPlanBean bean = JSONObject.parseObject(s,ExpertPlanBean.class);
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

    /**
     * 关注
     */
    public void doFollow(int id) {
        // Uses the same doExpertFollow request as the ranking screen; unlike there, a success is
        // reported to the view through doFollowSuccess.
        addSubscription(apiStores.doExpertFollow(CommonAppConfig.getInstance().getToken(),id), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                mvpView.doFollowSuccess();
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

    /**
     * 购买计划
     */
    public void doBuy(int id){
        addSubscription(apiStores.buyExpertPlan(CommonAppConfig.getInstance().getToken(),id), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // The response body is not read; any success is reported as a completed purchase.
                mvpView.doBuySuccess();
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
