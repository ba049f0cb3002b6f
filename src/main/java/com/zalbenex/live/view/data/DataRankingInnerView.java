/*
 * Ranking view typed to JsonBean, with two getDataSuccess overloads told apart by their parameter
 * types.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.RankingLeagueBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球资料排行榜 视图层代理（页面间通讯）
 * */
public interface DataRankingInnerView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, List<RankingLeagueBean> list);

    /**
     * Takes a String list and an Integer list.
     */
    void getDataSuccess(List<String> list, List<Integer> list1);
}
