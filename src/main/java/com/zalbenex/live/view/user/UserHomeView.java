/*
 * Fixes BaseView's type argument to UserBean and adds a single method that takes no arguments.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

public interface UserHomeView extends BaseView<UserBean> {
    void doFollowSuccess();
}
