/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a UserBean, an int
 * total count and a UserBean list.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface MyTeamDetailView extends BaseView<JsonBean> {

    void getDataSuccess(UserBean userBean, int totalCount, List<UserBean> list);

}
