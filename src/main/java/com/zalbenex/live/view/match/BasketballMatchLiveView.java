/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a LiveBean list
 * together with a boolean isRefresh flag.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface BasketballMatchLiveView extends BaseView<JsonBean> {

    void getDataSuccess(boolean isRefresh, List<LiveBean> list);
}
