package com.zalbenex.live.view.data;

import com.zalbenex.live.model.PlayerInfoBean;
import com.zalbenex.live.view.BaseView;

/**
 * 足球球员信息（资料）视图层代理
 */
public interface FootballPlayerInfoView extends BaseView<PlayerInfoBean> {
}
