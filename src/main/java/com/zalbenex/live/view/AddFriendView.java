/*
 * View contract whose BaseView type argument is a list of UserBean.
 */
package com.zalbenex.live.view;

import com.zalbenex.live.model.UserBean;

import java.util.List;

public interface AddFriendView extends BaseView<List<UserBean>> {

}
