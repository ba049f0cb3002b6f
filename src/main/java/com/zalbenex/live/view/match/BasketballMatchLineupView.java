/*
 * Adds no members and only fixes BaseView's type argument to BasketballLineupBean.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.BasketballLineupBean;
import com.zalbenex.live.view.BaseView;

public interface BasketballMatchLineupView extends BaseView<BasketballLineupBean> {
}
