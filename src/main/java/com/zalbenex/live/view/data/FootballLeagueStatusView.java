package com.zalbenex.live.view.data;

import com.zalbenex.live.model.LeagueStatusBean;
import com.zalbenex.live.view.BaseView;

/**
 * 足球联赛信息（资料）赛事进行状态 视图层代理
 */
public interface FootballLeagueStatusView extends BaseView<LeagueStatusBean> {
}
