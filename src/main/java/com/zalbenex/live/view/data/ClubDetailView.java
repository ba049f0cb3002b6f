package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubBean;
import com.zalbenex.live.view.BaseView;

/**
 * 球队详情视图层
 */
public interface ClubDetailView extends BaseView<ClubBean> {
}
