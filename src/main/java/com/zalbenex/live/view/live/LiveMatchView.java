/*
 * Binds BaseView to JsonBean and overloads getDataSuccess. One form takes match beans, and the
 * other takes live beans with an isRefresh flag.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.model.LiveMatchBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface LiveMatchView extends BaseView<JsonBean> {

    void getDataSuccess(List<LiveMatchBean> matchBeans);


    void getDataSuccess(boolean isRefresh, List<LiveBean> data);


    /**
     * The reservation result identifies its item by list position.
     */
    void doReserveSuccess(int position);
}
