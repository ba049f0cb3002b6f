/*
 * Adds no members and only fixes BaseView's type argument to LevelPrivilegeBean.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.LevelPrivilegeBean;
import com.zalbenex.live.view.BaseView;

public interface LevelPrivilegeView extends BaseView<LevelPrivilegeBean> {
}
