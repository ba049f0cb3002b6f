/*
 * Fixes BaseView's type argument to UserBean and adds one method that takes two int status values
 * and one that takes no arguments.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

public interface MySpaceView extends BaseView<UserBean> {
    void getUserStatusSuccess(int followStatus, int blackStatus);

    void doFollowSuccess();
}
