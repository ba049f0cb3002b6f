package com.zalbenex.live.view.match;

import com.zalbenex.live.model.BasketballIndexBean;
import com.zalbenex.live.view.BaseView;

/**
 * The odds tab of a basketball match: the three odds tables in one BasketballIndexBean.
 */
public interface BasketballMatchIndexView extends BaseView<BasketballIndexBean> {
}
