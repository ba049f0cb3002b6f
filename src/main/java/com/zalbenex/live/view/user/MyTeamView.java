/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a refresh flag,
 * three int counts and a UserBean list. The three counts share a type, so their order must be
 * kept.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface MyTeamView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, int sendGiftCount, int rewardTodayCount, int totalCount, List<UserBean> list);
}
