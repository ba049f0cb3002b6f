package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubMatchFilterBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球球队数据（赛程）
 */
public interface FootballClubMatchView extends BaseView<List<ClubMatchFilterBean>> {
}
