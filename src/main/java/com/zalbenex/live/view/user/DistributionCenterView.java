/*
 * Adds no members and only fixes BaseView's type argument to DistributionBean.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.DistributionBean;
import com.zalbenex.live.view.BaseView;

public interface DistributionCenterView extends BaseView<DistributionBean> {
}
