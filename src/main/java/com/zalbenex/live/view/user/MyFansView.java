/*
 * Fixes BaseView's type argument to JsonBean. It adds two getDataSuccess overloads for UserBean
 * lists, told apart by arity, where the longer one has a leading hasMore flag. It also adds a
 * method that takes an int list position.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface MyFansView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, List<UserBean> list);

    void getDataSuccess(boolean hasMore, boolean isRefresh, List<UserBean> list);

    void doFollowSuccess(int position);
}
