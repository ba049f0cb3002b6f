/*
 * Adds no members and only fixes BaseView's type argument to FootballDetailBean.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.view.BaseView;

public interface FootballMatchStatusView extends BaseView<FootballDetailBean> {
}
