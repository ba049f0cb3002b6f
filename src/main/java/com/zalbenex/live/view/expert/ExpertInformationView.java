/*
 * Binds BaseView to JsonBean and adds a list callback that pairs an isRefresh flag with
 * ExpertSaiDanBean items.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ExpertInformationView extends BaseView<JsonBean> {


    void getDataSuccess(boolean isRefresh, List<ExpertSaiDanBean> data);
}
