/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives an IncomeBean list
 * with a boolean isRefresh flag.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.IncomeBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface IncomeDetailInnerView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, List<IncomeBean> list);
}
