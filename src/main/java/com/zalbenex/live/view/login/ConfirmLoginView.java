/*
 * Adds no members of its own and only fixes BaseView's type argument to JsonBean.
 */
package com.zalbenex.live.view.login;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface ConfirmLoginView extends BaseView<JsonBean> {
}
