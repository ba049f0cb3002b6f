/*
 * Binds BaseView to JsonBean and adds an income list callback with an isRefresh flag and an
 * in_total string.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveIncomeBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface LiveIncomeView extends BaseView<JsonBean> {

    void getDataSuccess(boolean isRefresh, List<LiveIncomeBean> data, String in_total);
}
