/*
 * Fixes BaseView's type argument to UserBean and adds two methods: one receives two token strings
 * and the other a badge name.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

public interface UserInfoView extends BaseView<UserBean> {
    void getTokenSuccess(String userToken, String imToken);

    void setBadgeNameSuccess(String badgeName);
}
