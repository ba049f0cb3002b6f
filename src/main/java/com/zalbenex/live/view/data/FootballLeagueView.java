/*
 * League info view typed to LeagueBean, plus a no-argument collect callback.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.view.BaseView;

/**
 * 足球联赛信息（资料）视图层代理
 */
public interface FootballLeagueView extends BaseView<LeagueBean> {

    void doCollectSuccess();
}
