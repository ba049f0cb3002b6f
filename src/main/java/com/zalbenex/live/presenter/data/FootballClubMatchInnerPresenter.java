/*
 * Loads a team's match list for one competition along with summary counts, and reports failures to
 * the view. getList sends the team id, the competition and a fixed type of 0. It then splits the
 * response object into its "list" array and its "count" object. Unlike most of the sibling
 * presenters here, both onError and onFailure forward the message to getDataFail.
 */
package com.zalbenex.live.presenter.data;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.ClubMatchStatisticBean;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.data.FootballClubMatchInnerView;

import java.util.List;

public class FootballClubMatchInnerPresenter extends BasePresenter<FootballClubMatchInnerView> {

    public FootballClubMatchInnerPresenter(FootballClubMatchInnerView view) {
        attachView(view);
    }

    public void getList(int team_id, String competition_id) {
        JSONObject object = new JSONObject();
        object.put("id", team_id);
        object.put("competition_id", competition_id);
        // type is fixed at 0, so callers cannot ask for any other value through this method.
        object.put("type", 0);
        addSubscription(apiStores.getFootballClubMatch(CommonAppConfig.getInstance().getToken(), getRequestBody(object)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, String info) {
                        JSONObject obj = JSONObject.parseObject(msg);
                        List<LeagueMatchBean> dataList = JSONObject.parseArray(obj.getString("list"), LeagueMatchBean.class);
                        // The "count" object is parsed separately as a ClubMatchStatisticBean and
                        // delivered together with the list in one call.
                        ClubMatchStatisticBean statistic = JSONObject.parseObject(obj.getString("count"), ClubMatchStatisticBean.class);
                        mvpView.getListDataSuccess(dataList, statistic);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String msg) {
                        // The view gets the same getDataFail call whether the error or the failure
                        // callback fires, so it cannot tell the two apart.
                        mvpView.getDataFail(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getDataFail(msg);
                    }
                });
    }
}
