/*
 * League schedule view: BaseView takes a LeagueRoundBean list, while matches come through
 * getListDataSuccess as a LeagueMatchBean list.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球联赛数据（赛程）视图层代理（页面间通讯）
 * */
public interface FootballLeagueMatchView extends BaseView<List<LeagueRoundBean>> {
    void getListDataSuccess(List<LeagueMatchBean> list);
}
