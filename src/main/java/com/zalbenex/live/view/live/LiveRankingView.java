package com.zalbenex.live.view.live;

import com.zalbenex.live.model.RankingBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * An anchor's ranking list (week, total or fans), loaded whole.
 */
public interface LiveRankingView extends BaseView<List<RankingBean>> {
}
