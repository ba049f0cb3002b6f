/*
 * Binds BaseView to JsonBean and adds no callbacks of its own.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface RoomManageView extends BaseView<JsonBean> {

}
