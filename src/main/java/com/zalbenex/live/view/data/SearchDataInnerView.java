/*
 * Search view typed to JsonBean; results come through getDataSuccess as a boolean flag and one
 * SearchDataBean list.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.SearchDataBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球数据（搜索）视图层代理（页面间通讯）
 * */
public interface SearchDataInnerView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, List<SearchDataBean> list);
}
