/*
 * Fixes BaseView's type argument to JsonBean. Its four methods deliver MatchAnalysisBean lists
 * paired with string lists, a home and away pair of GoalDistributionBean, or nested string lists
 * for each side.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.GoalDistributionBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.MatchAnalysisBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface FootballMatchAnalysisView extends BaseView<JsonBean> {

    void getHistoryDataSuccess(List<MatchAnalysisBean> dataList, List<String> list);

    /**
     * Takes the same two lists as getHistoryDataSuccess with a leading int dataType added.
     */
    void getRecentDataSuccess(int dataType, List<MatchAnalysisBean> dataList, List<String> list);

    /**
     * The two getDataSuccess overloads are told apart only by parameter types, so a call picks
     * this one by passing two GoalDistributionBean objects.
     */
    void getDataSuccess(GoalDistributionBean homeBean, GoalDistributionBean awayBean);

    void getDataSuccess(List<List<String>> home, List<List<String>> away);
}
