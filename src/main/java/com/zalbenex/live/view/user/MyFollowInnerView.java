/*
 * Fixes BaseView's type argument to a UserBean list. It adds getDataSuccess overloads, where the
 * three-argument form prepends an isVideo flag, and a method that takes an int position.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface MyFollowInnerView extends BaseView<List<UserBean>> {
    void getDataSuccess(boolean isRefresh, List<UserBean> list);

    void getDataSuccess(boolean isVideo, boolean isRefresh, List<UserBean> list);

    void doFollowSuccess(int position);
}
