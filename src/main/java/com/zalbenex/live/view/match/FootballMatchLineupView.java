package com.zalbenex.live.view.match;

import com.zalbenex.live.model.FootballLineupBean;
import com.zalbenex.live.view.BaseView;

/**
 * The lineup tab of a football match: one FootballLineupBean.
 */
public interface FootballMatchLineupView extends BaseView<FootballLineupBean> {
}
