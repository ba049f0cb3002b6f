/*
 * Binds BaseView to JsonBean and adds a list callback that pairs an isRefresh flag with
 * ExpertMatchBean items.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface SelectMatchView extends BaseView<JsonBean> {


    void getDataSuccess(boolean isRefresh, List<ExpertMatchBean> data);
}
