/*
 * Backs an expert's home page. getInfo loads the expert's detail, and getLeagueList loads both the
 * leagues stored for the expert and the full league list. editIntroduction and editGoodLeague save
 * changes and both report through editInfoSuccess, while doFollow and rewardExpert act on the
 * expert from the viewer's side. Every request carries the stored user token. Depending on the
 * method, a failure goes to the view, shows a toast, or produces nothing.
 */
package com.zalbenex.live.presenter.expert;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertLeagueBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.BaseActivity;
import com.zalbenex.live.view.expert.ExpertHomeView;

import java.util.List;

public class ExpertHomePresenter extends BasePresenter<ExpertHomeView> {
    public ExpertHomePresenter(ExpertHomeView view) {
        attachView(view);
    }

    /**
     * The whole payload is parsed as one ExpertPlanBean, and failures reach neither the view nor a
     * toast.
     */
    public void getInfo(int expertId) {
        addSubscription(apiStores.getExpertHomeDetail(CommonAppConfig.getInstance().getToken(), expertId),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                ExpertPlanBean bean = JSONObject.parseObject(code, ExpertPlanBean.class);
                mvpView.getDataSuccess(bean);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Sends the introduction text as given; on failure the message is shown as a toast rather than
     * passed to the view.
     */
    public void editIntroduction(String introduce) {
        addSubscription(apiStores.editExpertIntroduction(CommonAppConfig.getInstance().getToken(), introduce),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                mvpView.editInfoSuccess();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    public void getLeagueList() {
        addSubscription(apiStores.getGoodLeagueList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                // Both arrays come from one payload: "user_expert_in" as plain strings and "list"
                // as ExpertLeagueBean objects. Either missing key passes null for that argument.
                List<String> cldList = JSONObject.parseArray(JSONObject.parseObject(code).getString
                        ("user_expert_in"), String.class);
                List<ExpertLeagueBean> list = JSONObject.parseArray(JSONObject.parseObject(code)
                        .getString("list"), ExpertLeagueBean.class);
                mvpView.getLeagueListSuccess(cldList, list);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * leagueIds is passed through as one string with no formatting here, so the caller decides its
     * format. Success shares editInfoSuccess with editIntroduction, so that callback alone does
     * not say which edit finished.
     */
    public void editGoodLeague(String leagueIds) {
        addSubscription(apiStores.addGoodLeague(CommonAppConfig.getInstance().getToken(), leagueIds),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                mvpView.editInfoSuccess();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Success passes no response data to the view. Failures go through getDataFail rather than a
     * toast, unlike the two edit methods.
     */
    public void doFollow(int expertId) {
        addSubscription(apiStores.doExpertFollow(CommonAppConfig.getInstance().getToken(), expertId),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                mvpView.doFollowSuccess();
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }
        });
    }

    /**
     * num is sent as a string with no checks here. The success toast text is looked up as a string
     * resource through mvpView, so this call requires the attached view to be a BaseActivity. The
     * view itself is never called back.
     */
    public void rewardExpert(int expertId, String num) {
        addSubscription(apiStores.rewardExpert(CommonAppConfig.getInstance().getToken(), expertId, num),
                new ApiCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String msg) {
                ToastUtil.show(((BaseActivity) mvpView).getString(R.string.expert_reward_coin_success_tip));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
