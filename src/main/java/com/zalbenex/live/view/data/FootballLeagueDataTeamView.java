/*
 * Team-ranking view typed to JsonBean, whose only added callback delivers a LeagueDataBean list.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueDataBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球联赛数据（ 排行）-积分排名-球队 视图层代理（页面间通讯）
 * */
public interface FootballLeagueDataTeamView extends BaseView<JsonBean> {
    void getListDataSuccess(List<LeagueDataBean> list);
}
