package com.zalbenex.live.view.video;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * The video ranking: a page of videos, refreshed or appended.
 */
public interface VideoRankingView extends BaseView<JsonBean> {

    void getDataSuccess(boolean isRefresh, List<ShortVideoBean> data);
}
