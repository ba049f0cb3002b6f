package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubLineupBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球阵容 视图层代理
 */
public interface FootballLineupView extends BaseView<List<ClubLineupBean>> {
}
