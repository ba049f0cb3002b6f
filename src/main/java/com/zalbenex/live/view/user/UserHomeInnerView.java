/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a UserHomeBean list
 * with a boolean isRefresh flag.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserHomeBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface UserHomeInnerView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, List<UserHomeBean> list);
}
