/*
 * Fixes BaseView's type argument to a single GoodsBean and adds one method that receives a
 * UserBean.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.GoodsBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

public interface GoodsDetailView extends BaseView<GoodsBean> {
    void getCustomerInfoSuccess(UserBean userBean);
}
