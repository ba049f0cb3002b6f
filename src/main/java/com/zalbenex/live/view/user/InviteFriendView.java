/*
 * Fixes BaseView's type argument to DistributionBean. It overloads getDataSuccess so that either
 * one ShareBean or a UserBean list can be delivered, and the argument's type picks the overload.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.DistributionBean;
import com.zalbenex.live.model.ShareBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface InviteFriendView extends BaseView<DistributionBean> {
    void getDataSuccess(ShareBean shareBean);

    void getDataSuccess(List<UserBean> list);
}
