/*
 * Loads a football team's data tab for one season and competition from two endpoints and hands the
 * parsed results to the attached FootballClubDataInnerView. getData sends the team, season and
 * competition. On success it splits the response object into one ranking list and five index or
 * distribution lists, all passed in a single getDataSuccess call. getDataAnalysis adds two type
 * selectors and turns the response, a JSON array of integer arrays, into nested lists for a
 * one-argument getDataSuccess. Neither call keeps state in the presenter, and neither passes
 * failures to the view.
 */
package com.zalbenex.live.presenter.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubDataBean;
import com.zalbenex.live.model.ClubDataDistributionBean;
import com.zalbenex.live.model.ClubDataIndexBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballClubDataInnerView;

import java.util.ArrayList;
import java.util.List;

public class FootballClubDataInnerPresenter extends BasePresenter<FootballClubDataInnerView> {

    /**
     * The constructor attaches the view so the callbacks can reach mvpView, which means the
     * presenter must be built with its view before either request runs.
     */
    public FootballClubDataInnerPresenter(FootballClubDataInnerView view) {
        attachView(view);
    }

    /**
     * competition_id goes out as a string, while the team and season go as ints under "id" and
     * "season_id".
     */
    public void getData(int team_id, int season_id, String competition_id) {
        JSONObject object = new JSONObject();
        object.put("id", team_id);
        object.put("season_id", season_id);
        object.put("competition_id", competition_id);
        // The token is read from CommonAppConfig when the request is built, so each request uses
        // whatever token is current at that moment.
        addSubscription(apiStores.getFootballClubData(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        JSONObject obj = JSONObject.parseObject(msg);
                        List<ClubDataBean> dataList = new ArrayList<>();
                        // The team's own ranking row is placed ahead of the general ranking rows,
                        // so when it is present the view finds it at index 0.
                        ClubDataBean itself = JSONObject.parseObject(obj.getString("ranking_itself"), ClubDataBean.class);
                        // The row is dropped when the object is missing or its logo is empty; for
                        // example, an empty logo gives a list that starts with the first "ranking"
                        // entry.
                        if (itself != null && !TextUtils.isEmpty(itself.getLogo())) {
                            dataList.add(itself);
                        }
                        dataList.addAll(JSONObject.parseArray(obj.getString("ranking"), ClubDataBean.class));
                        // The arguments go in the order ranking, "asia", "bs", "distribution",
                        // "single_double", "cr_distribution". The view's parameters must follow
                        // this order: three lists share ClubDataIndexBean and two share
                        // ClubDataDistributionBean, so swapping them would still compile.
                        mvpView.getDataSuccess(dataList, JSONObject.parseArray(obj.getString("asia"), ClubDataIndexBean.class),
                                JSONObject.parseArray(obj.getString("bs"), ClubDataIndexBean.class),
                                JSONObject.parseArray(obj.getString("distribution"), ClubDataDistributionBean.class),
                                JSONObject.parseArray(obj.getString("single_double"), ClubDataIndexBean.class),
                                JSONObject.parseArray(obj.getString("cr_distribution"), ClubDataDistributionBean.class));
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

    public void getDataAnalysis(int team_id, int season_id, String competition_id, int type, int detail_type) {
        JSONObject object = new JSONObject();
        object.put("id", team_id);
        object.put("season_id", season_id);
        object.put("competition_id", competition_id);
        object.put("type", type);
        // detail_type is sent under the key "type2", not under its own name.
        object.put("type2", detail_type);
        addSubscription(apiStores.getFootballClubDataAnalysis(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        JSONArray array = JSON.parseArray(msg);
                        List<List<Integer>> dataList = new ArrayList<>();
                        // Each inner array becomes its own list and row order is kept; for
                        // example, [[1,2],[3]] becomes two lists of sizes 2 and 1.
                        for (int i = 0; i < array.size(); i++) {
                            List<Integer> dtlist = new ArrayList<>();
                            JSONArray jsonArray = array.getJSONArray(i);
                            for (int j = 0; j < jsonArray.size(); j++) {
                                // getIntValue reads each element as a primitive int.
                                dtlist.add(jsonArray.getIntValue(j));
                            }
                            dataList.add(dtlist);
                        }
                        // Only the nested list is passed, through a different overload from the
                        // six-argument one used by getData.
                        mvpView.getDataSuccess(dataList);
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
}
