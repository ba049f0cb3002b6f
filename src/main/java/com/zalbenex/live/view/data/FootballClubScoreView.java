package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubScoreFilterBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球球队数据（胜负）
 */
public interface FootballClubScoreView extends BaseView<List<ClubScoreFilterBean>> {
}
