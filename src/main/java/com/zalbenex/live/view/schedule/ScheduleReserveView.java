/*
 * Fixes BaseView's type argument to JsonBean. It adds two methods that each receive a
 * FootballMatchBean list, and a third that reports a boolean follow status together with an int
 * reserve amount.
 */
package com.zalbenex.live.view.schedule;

import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ScheduleReserveView extends BaseView<JsonBean> {
    void getDataSuccess(List<FootballMatchBean> list);

    void getHotDataSuccess(List<FootballMatchBean> list);

    void doReserveSuccess(boolean followStatus, int reserveAmount);
}
