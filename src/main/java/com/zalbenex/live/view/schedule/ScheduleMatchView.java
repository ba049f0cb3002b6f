/*
 * Fixes BaseView's type argument to JsonBean and overloads getDataSuccess. A FootballMatchBean
 * list arrives with either an int dataType or a boolean isRefresh, and the first argument's type
 * picks the overload.
 */
package com.zalbenex.live.view.schedule;

import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ScheduleMatchView extends BaseView<JsonBean> {

    void getDataSuccess(int dataType, List<FootballMatchBean> list);

    void getDataSuccess(boolean isRefresh, List<FootballMatchBean> list);
}
