/*
 * Binds BaseView to JsonBean and adds a list callback that pairs an isRefresh flag with
 * ExpertRankingBean items.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertRankingBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ExpertRankingView extends BaseView<JsonBean> {

    void getDataSuccess(boolean isRefresh, List<ExpertRankingBean> data);
}
