/*
 * Club schedule view: BaseView carries a LeagueRoundBean list, and getListDataSuccess delivers
 * match rows together with one ClubMatchStatisticBean.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubMatchStatisticBean;
import com.zalbenex.live.model.LeagueMatchBean;
import com.zalbenex.live.model.LeagueRoundBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球球队数据 赛程列表 视图层代理
 * */
public interface FootballClubMatchInnerView extends BaseView<List<LeagueRoundBean>> {
    void getListDataSuccess(List<LeagueMatchBean> list1, ClubMatchStatisticBean matchStatisticBean);
}
