/*
 * Binds BaseView to JsonBean and adds no callbacks of its own.
 */
package com.zalbenex.live.view.im;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface RedPacketResultView extends BaseView<JsonBean> {

}
