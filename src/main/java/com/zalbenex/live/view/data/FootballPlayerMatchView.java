package com.zalbenex.live.view.data;

import com.zalbenex.live.model.PlayerMatchFilterBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球球员数据（比赛）
 */
public interface FootballPlayerMatchView extends BaseView<List<PlayerMatchFilterBean>> {
}
