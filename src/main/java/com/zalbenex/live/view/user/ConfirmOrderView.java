/*
 * Adds no members and only fixes BaseView's type argument to JsonBean.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface ConfirmOrderView extends BaseView<JsonBean> {
}
