/*
 * Fixes BaseView's type argument to UserBean and adds two methods: one receives a UserBean list
 * and the other a single UserBean.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface UserView extends BaseView<UserBean> {
    void getCustomerListSuccess(List<UserBean> list);

    void getCustomerInfoSuccess(UserBean userBean);
}
