/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a LeagueBean list
 * tagged with an int dataType.
 */
package com.zalbenex.live.view.schedule;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ScheduleAllView extends BaseView<JsonBean> {

    void getDataSuccess(int dataType, List<LeagueBean> list);
}
