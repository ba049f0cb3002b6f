/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a LeagueBean list
 * with a boolean isRefresh flag.
 */
package com.zalbenex.live.view.schedule;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ScheduleAllInnerView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, List<LeagueBean> list);
}
