/*
 * Binds BaseView to JsonBean and adds a classify list callback with an isRefresh flag. It also
 * adds a reservation result keyed by an int id rather than a list position.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveClassifyBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface LiveClassifyView extends BaseView<JsonBean> {

    void getDataSuccess(boolean isRefresh, List<LiveClassifyBean> data);

    void doReserveSuccess(int id);
}
