/*
 * Fixes BaseView's type argument to JsonBean. It adds a method that receives four TaskBean lists,
 * which are distinguished only by position, and a no-argument method.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.TaskBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface TaskCenterView extends BaseView<JsonBean> {
    void getDataSuccess(List<TaskBean> signList, List<TaskBean> noviceList, List<TaskBean> dailyList, List<TaskBean> inviteList);

    void doSignSuccess();
}
