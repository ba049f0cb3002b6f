/*
 * Binds BaseView to ExpertSaiDanBean and adds no callbacks of its own.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertSaiDanBean;
import com.zalbenex.live.view.BaseView;

public interface ExpertMovingDetailView extends BaseView<ExpertSaiDanBean> {

}
