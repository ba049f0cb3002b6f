/*
 * Binds BaseView to a boxed Integer result and adds no callbacks of its own.
 */
package com.zalbenex.live.view.im;

import com.zalbenex.live.view.BaseView;

public interface SendRedPacketView extends BaseView<Integer> {

}
