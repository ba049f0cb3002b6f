/*
 * Player match view typed to JsonBean; match rows arrive through getDataSuccess with a boolean
 * flag ahead of the list.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.PlayerMatchBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球球员数据（比赛） 视图层代理（页面间通讯）
 */
public interface FbPlayerMatchInnerView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, List<PlayerMatchBean> list);
}
