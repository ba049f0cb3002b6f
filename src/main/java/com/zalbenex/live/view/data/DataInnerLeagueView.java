package com.zalbenex.live.view.data;

import com.zalbenex.live.model.DataLeagueBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球资料列表（联赛） 视图层代理（页面间通讯）
 * */
public interface DataInnerLeagueView extends BaseView<List<DataLeagueBean>> {
}
