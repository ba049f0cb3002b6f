/*
 * Drives the hit-rate ranking screen through three token-authenticated requests: a league list
 * chosen by an int type, a ranking list for one league id given as a String, and a follow action
 * on an expert uid. League and ranking results reach the attached view through two getDataSuccess
 * overloads. A failure or error of any of the three requests is passed to getDataFail with the
 * server message.
 */
package com.zalbenex.live.presenter.expert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ExpertLeagueBean;
import com.zalbenex.live.model.ExpertRankingBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.expert.HitRateRankingView;

import java.util.List;

public class HitRateRankingPresenter extends BasePresenter<HitRateRankingView> {

    public HitRateRankingPresenter(HitRateRankingView view){
        attachView(view);
    }

    /**
     * 联赛列表
     */
    public void getLeagueList(int type){
        addSubscription(apiStores.getHitRateLeague(CommonAppConfig.getInstance().getToken(),type), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // A null or empty payload is skipped, so in that case the view gets neither a
                // success nor a failure call.
                if(!TextUtils.isEmpty(s)){
                    List<ExpertLeagueBean> list = JSONObject.parseArray(s,ExpertLeagueBean.class);
                    mvpView.getDataSuccess(list);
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

    /**
     * 数据列表
     * @param match_id 联赛id
     */
    public void getList(boolean isRefresh, String match_id){
        addSubscription(apiStores.getHitRateRanking(CommonAppConfig.getInstance().getToken(),match_id), new ApiCallback() {
            @Override
            public void onSuccess(String s, String s1) {
                // The same empty-payload rule applies here: no callback reaches the view when the
                // body is empty.
                if(!TextUtils.isEmpty(s)) {
                    List<ExpertRankingBean> list = JSONObject.parseArray(s, ExpertRankingBean.class);
                    // isRefresh is not sent to the server; it is only handed back to the view with
                    // the list, and the request carries no page parameter.
                    mvpView.getDataSuccess(isRefresh, list);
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

    /**
     * 点击关注
     */
    public void doFollow(int uid){
        addSubscription(apiStores.doExpertFollow(CommonAppConfig.getInstance().getToken(),uid), new ApiCallback() {
            // A successful follow produces no view callback here, so the screen learns nothing of
            // it through this presenter; only failures reach the view.
            @Override
            public void onSuccess(String s, String s1) {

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
