/*
 * Binds BaseView to a List of UserBean and adds a result callback for setting an admin.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface AssistantManageView extends BaseView<List<UserBean>> {

    void setAdminSuccess();

}
