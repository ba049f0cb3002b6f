/*
 * Binds BaseView to JoinGroupBean and adds no callbacks of its own.
 */
package com.zalbenex.live.view.im;

import com.zalbenex.live.model.JoinGroupBean;
import com.zalbenex.live.view.BaseView;

public interface JoinGroupView extends BaseView<JoinGroupBean> {
}
