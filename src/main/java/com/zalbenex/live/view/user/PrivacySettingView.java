/*
 * Adds no members and only fixes BaseView's type argument to PrivacySettingBean.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.PrivacySettingBean;
import com.zalbenex.live.view.BaseView;

public interface PrivacySettingView extends BaseView<PrivacySettingBean> {
}
