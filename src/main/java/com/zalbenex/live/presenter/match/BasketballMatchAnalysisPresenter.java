package com.zalbenex.live.presenter.match;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.BkAnalysisDataBean;
import com.zalbenex.live.model.BkAnalysisDiffBean;
import com.zalbenex.live.model.BkAnalysisTeamBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.match.BasketballMatchAnalysisView;

import java.util.List;

import io.reactivex.Observable;

/**
 * The analysis tab of a basketball match: standings, per-game data, win margins and half-time margins.
 */
public class BasketballMatchAnalysisPresenter extends BasePresenter<BasketballMatchAnalysisView> {

    /** What a successful answer's data is turned into. */
    private interface Reply {
        void show(String data);
    }

    public BasketballMatchAnalysisPresenter(BasketballMatchAnalysisView view) {
        attachView(view);
    }

    private void load(Observable<JsonBean> call, Reply reply) {
        addSubscription(call, new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                reply.show(data);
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

    /** A margins table with the blank first row that the adapter fills with the totals. */
    private static List<BkAnalysisDiffBean> margins(String rows) {
        List<BkAnalysisDiffBean> list = JSONObject.parseArray(rows, BkAnalysisDiffBean.class);
        list.add(0, new BkAnalysisDiffBean());
        return list;
    }

    private static String token() {
        return CommonAppConfig.getInstance().getToken();
    }

    public void getTeamData(int matchId) {
        load(apiStores.getBasketballTeamData(token(), matchId),
                data -> mvpView.getDataSuccess(JSONObject.parseArray(data, BkAnalysisTeamBean.class)));
    }

    public void getCourtData(int matchId) {
        load(apiStores.getBasketballCourtData(token(), matchId),
                data -> mvpView.getAnalysisDataSuccess(JSONObject.parseArray(data, BkAnalysisDataBean.class)));
    }

    /** The four margin tables: last 10 and 20 matches, then the same on each team's side. */
    public void getDiff(int matchId) {
        load(apiStores.getBasketballDiff(token(), matchId), data -> {
            JSONArray lists = JSONArray.parseArray(data);
            mvpView.getAnalysisDiffSuccess(margins(lists.getString(0)), margins(lists.getString(1)),
                    margins(lists.getString(2)), margins(lists.getString(3)));
        });
    }

    /** type 1 keeps each team's matches on its side; competitionId (0 any) keeps one league's. */
    public void getHalfData(int matchId, int type, int competitionId) {
        load(apiStores.getBasketballHalfData(token(), matchId, type, competitionId),
                data -> mvpView.getAnalysisHalfSuccess(margins(data)));
    }
}
