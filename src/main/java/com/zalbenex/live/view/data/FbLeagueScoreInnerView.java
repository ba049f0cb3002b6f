package com.zalbenex.live.view.data;

import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球联赛数据（战绩）联赛 视图层代理（页面间通讯）
 */
public interface FbLeagueScoreInnerView extends BaseView<List<LeagueScoreBean>> {
}
