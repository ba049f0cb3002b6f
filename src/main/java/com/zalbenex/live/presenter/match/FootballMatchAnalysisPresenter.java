/*
 * Fetches the analysis data for one football match and hands the parsed results to the attached
 * view: goal distribution, standings rows, head-to-head history and recent form. Each public
 * method builds a JSON body with at least the match id and sends it with the current token through
 * an apiStores call wrapped by addSubscription. The ApiCallback parses the reply's content string
 * with fastjson and passes the result to one of the view's success methods. Error and failure both
 * go to getDataFail with the text they receive. onFinish does nothing.
 */
package com.zalbenex.live.presenter.match;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.GoalDistributionBean;
import com.zalbenex.live.model.MatchAnalysisBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.FootballMatchAnalysisView;

import java.util.ArrayList;
import java.util.List;

public class FootballMatchAnalysisPresenter extends BasePresenter<FootballMatchAnalysisView> {

    /**
     * The view is attached once, at construction, and every callback below reports back through
     * mvpView.
     */
    public FootballMatchAnalysisPresenter(FootballMatchAnalysisView footballMatchAnalysisView) {
        attachView(footballMatchAnalysisView);
    }

    public void getGoalDistribution(int matchID) {
        JSONObject params = new JSONObject();
        params.put("id", matchID);
        addSubscription(apiStores.getFootballGoalDistribution(CommonAppConfig.getInstance().getToken(), getRequestBody(params)), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                // The reply is one object whose "home" and "away" values are each parsed into
                // their own GoalDistributionBean, and both beans go to the view in a single call.
                JSONObject jsonObject = JSONObject.parseObject(content);
                GoalDistributionBean homeBean = JSONObject.parseObject(jsonObject.getString("home"), GoalDistributionBean.class);
                GoalDistributionBean awayBean = JSONObject.parseObject(jsonObject.getString("away"), GoalDistributionBean.class);
                mvpView.getDataSuccess(homeBean, awayBean);
            }

            @Override
            public void onError(String content) {
                mvpView.getDataFail(content);
            }

            @Override
            public void onFailure(String data) {
                mvpView.getDataFail(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getFootballAnalysisRanking(int matchID) {
        JSONObject params = new JSONObject();
        params.put("id", matchID);
        addSubscription(apiStores.getFootballAnalysisRanking(CommonAppConfig.getInstance().getToken(), getRequestBody(params)), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {

                // An empty content string produces no call to the view at all, so the view gets
                // neither success nor failure in that case.
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = JSONObject.parseObject(content);

                    // Each element of "home" is itself a JSON array, so it is read first as a
                    // string and then parsed again into a list of cells. For example
                    // {"home":[["1","A"],["2","B"]]} gives the strings "[\"1\",\"A\"]" and
                    // "[\"2\",\"B\"]", which become ["1","A"] and ["2","B"].
                    List<List<String>> homeRankingStrArray = new ArrayList<>();
                    List<String> homeRankingStr = JSONObject.parseArray(jsonObject.getString("home"), String.class);
                    // When "home" is missing, parseArray yields null and this list stays empty
                    // rather than throwing.
                    if (homeRankingStr != null) {
                        for (int i = 0; i < homeRankingStr.size(); i++) {
                            List<String> one = JSONObject.parseArray(homeRankingStr.get(i), String.class);
                            homeRankingStrArray.add(one);
                        }
                    }

                    // Same two-step parse for the away side. A missing "away" key likewise leaves
                    // an empty list.
                    List<List<String>> awayRankingStrArray = new ArrayList<>();
                    List<String> awayRankingStr = JSONObject.parseArray(jsonObject.getString("away"), String.class);
                    if (awayRankingStr != null) {
                        for (int i = 0; i < awayRankingStr.size(); i++) {
                            List<String> one = JSONObject.parseArray(awayRankingStr.get(i), String.class);
                            awayRankingStrArray.add(one);
                        }
                    }
                    // Both lists go to the view together, and either may be empty.
                    mvpView.getDataSuccess(homeRankingStrArray, awayRankingStrArray);
                }
            }

            @Override
            public void onError(String content) {
                mvpView.getDataFail(content);
            }

            @Override
            public void onFailure(String data) {
                mvpView.getDataFail(data);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * showType, competitionId and count are sent under the keys "type", "competition_id" and
     * "limit".
     */
    public void getFootballAnalysisHistory(int matchID, int showType, int competitionId, int count) {
        JSONObject params = new JSONObject();
        params.put("id", matchID);
        params.put("type", showType);
        params.put("competition_id", competitionId);
        params.put("limit", count);
        addSubscription(apiStores.getFootballAnalysisHistory(CommonAppConfig.getInstance().getToken(), getRequestBody(params)), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                JSONObject jsonObject = JSONObject.parseObject(content);
                // The "list" array becomes match beans and the "count" array becomes plain
                // strings. Both are passed on unchanged.
                List<MatchAnalysisBean> listBean = JSONObject.parseArray(jsonObject.getString("list"), MatchAnalysisBean.class);
                List<String> tags = JSONObject.parseArray(jsonObject.getString("count"), String.class);
                mvpView.getHistoryDataSuccess(listBean, tags);
            }

            @Override
            public void onError(String content) {
                mvpView.getDataFail(content);
            }

            @Override
            public void onFailure(String data) {
                mvpView.getDataFail(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * isHome is sent as a request parameter and is also captured by the callback.
     */
    public void getFootballAnalysisRecent(int matchID, int showType, int competitionId, int count, int isHome) {
        JSONObject params = new JSONObject();
        params.put("id", matchID);
        params.put("type", showType);
        params.put("competition_id", competitionId);
        params.put("limit", count);
        params.put("isHome", isHome);
        addSubscription(apiStores.getFootballAnalysisRecent(CommonAppConfig.getInstance().getToken(), getRequestBody(params)), new ApiCallback() {
            @Override
            public void onSuccess(String content, String data) {
                JSONObject jsonObject = JSONObject.parseObject(content);
                List<MatchAnalysisBean> dataBean = JSONObject.parseArray(jsonObject.getString("list"), MatchAnalysisBean.class);
                List<String> tags = JSONObject.parseArray(jsonObject.getString("count"), String.class);
                // isHome is echoed back, so the view can tell which side's recent matches this
                // reply belongs to.
                mvpView.getRecentDataSuccess(isHome, dataBean, tags);
            }

            @Override
            public void onError(String content) {
                mvpView.getDataFail(content);
            }

            @Override
            public void onFailure(String data) {
                mvpView.getDataFail(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
