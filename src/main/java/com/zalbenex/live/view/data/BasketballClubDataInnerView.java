/*
 * Basketball club data view contract: besides BaseView typed to JsonBean, it receives seven result
 * lists in one callback.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubDataBean;
import com.zalbenex.live.model.ClubDataDistributionBean;
import com.zalbenex.live.model.ClubDataIndexBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 篮球球队数据（球队数据）视图层代理（页面间通讯）
 **/
public interface BasketballClubDataInnerView extends BaseView<JsonBean> {
    /**
     * All seven lists arrive together in a fixed order: one ClubDataBean list, three
     * ClubDataIndexBean lists, then three ClubDataDistributionBean lists.
     */
    void getDataSuccess(List<ClubDataBean> list1, List<ClubDataIndexBean> list2, List<ClubDataIndexBean> list3, List<ClubDataIndexBean> list4, List<ClubDataDistributionBean> list5, List<ClubDataDistributionBean> list6, List<ClubDataDistributionBean> list7);
}
