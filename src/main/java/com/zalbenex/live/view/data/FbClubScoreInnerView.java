package com.zalbenex.live.view.data;

import com.zalbenex.live.model.LeagueScoreBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球联赛数据（战绩）球队 视图层代理（页面间通讯）
 */
public interface FbClubScoreInnerView extends BaseView<List<LeagueScoreBean>> {
}
