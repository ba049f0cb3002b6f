/*
 * Binds BaseView to JsonBean and adds an admin list callback with an isRefresh flag. It also adds
 * a resignation result identified by a uid.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.MineAdminBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface MineAdminView extends BaseView<JsonBean> {

    void getDataSuccess(boolean isRefresh, List<MineAdminBean> data);

    void resignSuccess(int uid);
}
