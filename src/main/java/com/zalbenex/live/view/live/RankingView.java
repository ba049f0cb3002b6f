package com.zalbenex.live.view.live;

import com.zalbenex.live.model.RankingUserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * The live tab's rankings of anchors and users, loaded whole.
 */
public interface RankingView extends BaseView<List<RankingUserBean>> {
}
