/*
 * Runs the task centre with two requests, each sent with the stored login token. getList fetches
 * every task group in one reply and uses the list helper to turn each keyed array into TaskBean
 * objects. doSign signs in; its only feedback is doSignSuccess, because its failure handlers are
 * empty. Only getList reports failures to the view.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.TaskBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.TaskCenterView;

import java.util.List;

/**
 * The task centre: the sign-in state and the novice, daily and invitation tasks; signing in.
 */
public class TaskCenterPresenter extends BasePresenter<TaskCenterView> {

    public TaskCenterPresenter(TaskCenterView view) {
        attachView(view);
    }

    /**
     * One request; its four lists reach the view in the order sign, novice, daily, invite.
     */
    public void getList() {
        addSubscription(apiStores.getTaskList(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject obj = JSONObject.parseObject(data);
                // The four list calls run in argument order on the same parsed object, so one
                // reply fills all four groups at once.
                mvpView.getDataSuccess(list(obj, "sign"), list(obj, "novice"), list(obj, "daily"), list(obj, "invite"));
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

    public void doSign() {
        addSubscription(apiStores.doSign(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply's data is not read; the view would need another getList to see the
                // updated sign-in state.
                mvpView.doSignSuccess();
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

    /**
     * Returns null when the reply holds no object, instead of calling getString on null; otherwise
     * the value under key is parsed as a JSON array of TaskBean.
     */
    private static List<TaskBean> list(JSONObject obj, String key) {
        return obj == null ? null : JSONObject.parseArray(obj.getString(key), TaskBean.class);
    }
}
