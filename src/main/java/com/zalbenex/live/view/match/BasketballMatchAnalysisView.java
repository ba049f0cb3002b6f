/*
 * Fixes BaseView's type argument to a list of BkAnalysisTeamBean, so the inherited members work on
 * that list. The added methods carry BkAnalysisDataBean or BkAnalysisDiffBean lists instead.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.BkAnalysisDataBean;
import com.zalbenex.live.model.BkAnalysisDiffBean;
import com.zalbenex.live.model.BkAnalysisTeamBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface BasketballMatchAnalysisView extends BaseView<List<BkAnalysisTeamBean>> {

    void getAnalysisDataSuccess(List<BkAnalysisDataBean> list);

    /**
     * Receives four separate BkAnalysisDiffBean lists with no labels beyond their names, so
     * callers and implementers must agree on what list0 through list3 mean by position.
     */
    void getAnalysisDiffSuccess(List<BkAnalysisDiffBean> list0, List<BkAnalysisDiffBean> list1, List<BkAnalysisDiffBean> list2, List<BkAnalysisDiffBean> list3);

    void getAnalysisHalfSuccess(List<BkAnalysisDiffBean> list);
}
