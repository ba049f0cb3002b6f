/*
 * Search-all view typed to JsonBean; one getDataSuccess call carries a boolean flag and three
 * SearchDataBean lists in fixed order.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.SearchDataBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球数据（搜索-全部）视图层代理
 * */
public interface SearchDataAllView extends BaseView<JsonBean> {
    void getDataSuccess(boolean isRefresh, List<SearchDataBean> list1, List<SearchDataBean> list2, List<SearchDataBean> list3);
}
