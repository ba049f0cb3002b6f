/*
 * Fixes BaseView's type argument to JsonBean. It overloads getDataSuccess for FootballMatchBean
 * lists: an int first argument selects the dataType form and a boolean selects the isRefresh form.
 * A third method takes an int reserve amount.
 */
package com.zalbenex.live.view.schedule;

import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ScheduleMatchInnerView extends BaseView<JsonBean> {

    void getDataSuccess(int dataType, List<FootballMatchBean> list);

    void doReserveSuccess(int reserveAmount);

    void getDataSuccess(boolean isRefresh, List<FootballMatchBean> list);
}
