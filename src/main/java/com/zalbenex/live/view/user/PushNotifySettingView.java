/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a string key with
 * an int value.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface PushNotifySettingView extends BaseView<JsonBean> {
    void getDataSuccess(String key, int value);
}
