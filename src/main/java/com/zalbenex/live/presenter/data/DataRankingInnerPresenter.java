/*
 * Loads ranking data for a DataRankingInnerView in two steps: getFilterList fetches the region and
 * pub_time lists used as filters, and getList fetches one page of RankingLeagueBean rows. getList
 * picks a club endpoint or a country endpoint by listType, and only the country request carries
 * type, sex and the filter indexes. Both list paths read the rows from a nested data key. They
 * pass isRefresh back so the view can tell a reload from an appended page.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.RankingLeagueBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.DataRankingInnerView;

import java.util.List;

public class DataRankingInnerPresenter extends BasePresenter<DataRankingInnerView> {

    public DataRankingInnerPresenter(DataRankingInnerView view) {
        attachView(view);
    }

    /**
     * Success parses data as an object and reads two arrays from it: region as strings and
     * pub_time as integers, handed to the view together. Failure and error do not reach the view.
     */
    public void getFilterList(int type, int sex) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("sex", sex);
        addSubscription(apiStores.getDataRankingFilterList(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                List<String> region = JSONObject.parseArray(jsonObject.getString("region"), String.class);
                List<Integer> time = JSONObject.parseArray(jsonObject.getString("pub_time"), Integer.class);
                mvpView.getDataSuccess(region,time);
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
     * page is sent on both paths. type, sex, areaIndex and timeIndex are ignored when listType is
     * 1.
     */
    public void getList(boolean isRefresh,int page, int listType, int type, int sex,int areaIndex,int timeIndex) {
        JSONObject obj = new JSONObject();
        obj.put("page", page);
        // Only listType 1 selects the club list. Every other value, including 0 or a negative one,
        // falls through to the country list.
        if (listType == 1) {
            addSubscription(apiStores.getDataRankingClubList(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),new ApiCallback() {
                @Override
                public void onSuccess(String data, String msg) {
                    // Rows sit under the data key of the response object, so the payload is an
                    // object wrapping the array rather than a bare array.
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    List<RankingLeagueBean> listData = JSONObject.parseArray(jsonObject.getString("data"), RankingLeagueBean.class);
                    mvpView.getDataSuccess(isRefresh,listData);
                }

                @Override
                public void onFailure(String msg) {
                    // Failure and error both go to getDataFail with the message, letting the view
                    // end a refresh or page load.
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
        } else {
            obj.put("type", type);
            obj.put("sex", sex);
            // areaIndex and timeIndex go out under region and pub_time, the same keys whose lists
            // getFilterList returns.
            obj.put("region", areaIndex);
            obj.put("pub_time", timeIndex);
            addSubscription(apiStores.getDataRankingCountryList(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),new ApiCallback() {
                @Override
                public void onSuccess(String data, String msg) {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    List<RankingLeagueBean> listData = JSONObject.parseArray(jsonObject.getString("data"), RankingLeagueBean.class);
                    mvpView.getDataSuccess(isRefresh,listData);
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
    }

}
