/*
 * Binds BaseView to FootballDetailBean, so basketball details need their own getDataSuccess
 * callback with a BasketballDetailBean.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.view.BaseView;

public interface LiveDataView extends BaseView<FootballDetailBean> {

    void getDataSuccess(BasketballDetailBean bean);

}
