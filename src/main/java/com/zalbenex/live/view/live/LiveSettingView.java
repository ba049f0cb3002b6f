/*
 * Binds BaseView to JsonBean and adds one callback that reports three int settings together.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface LiveSettingView extends BaseView<JsonBean> {


    void getDataSuccess(int type, int is_recommend, int home_type);
}
