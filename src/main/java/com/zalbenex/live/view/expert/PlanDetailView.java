/*
 * Binds BaseView to JsonBean and adds callbacks for a purchase result, a single plan bean and a
 * follow result.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface PlanDetailView extends BaseView<JsonBean> {

    void doBuySuccess();

    void getDataSuccess(ExpertPlanBean bean);

    void doFollowSuccess();
}
