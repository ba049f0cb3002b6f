package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.view.BaseView;

/**
 * Binds BaseView to ExpertMatchBean rather than JsonBean, and adds the upload token callback.
 */
public interface PlanPublishView extends BaseView<ExpertMatchBean> {

    void getTokenSuccess(String token);
}
