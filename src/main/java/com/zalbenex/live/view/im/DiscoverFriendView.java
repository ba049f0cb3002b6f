/*
 * Binds BaseView to a List of UserBean and adds no further callbacks.
 */
package com.zalbenex.live.view.im;

import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface DiscoverFriendView extends BaseView<List<UserBean>> {

}
