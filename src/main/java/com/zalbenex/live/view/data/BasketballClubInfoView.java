package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubInfoBean;
import com.zalbenex.live.view.BaseView;

/**
 * 篮球球队信息（资料）视图层代理
 */
public interface BasketballClubInfoView extends BaseView<ClubInfoBean> {
}
