/*
 * Binds BaseView to JsonBean and adds one callback that receives a sign string.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface ExpertApplyView extends BaseView<JsonBean> {

    void getTokenSuccess(String sign);
}
