package com.zalbenex.live.view.data;

import com.zalbenex.live.model.PlayerTechniqueFilterBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球球员数据（技术统计）
 */
public interface FootballPlayerTechniqueView extends BaseView<List<PlayerTechniqueFilterBean>> {
}
