/*
 * Adds no members and fixes BaseView's type argument to BasketballDetailBean, the same type
 * BasketballMatchDetailView uses.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.view.BaseView;

public interface BasketballMatchStatusView extends BaseView<BasketballDetailBean> {
}
