/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a new token string.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface ChannelApplyView extends BaseView<JsonBean> {

    void getTokenSuccess(String newToken);
}
