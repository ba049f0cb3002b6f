/*
 * Football club data view typed to JsonBean, with two getDataSuccess overloads distinguished by
 * their parameter lists.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubDataBean;
import com.zalbenex.live.model.ClubDataDistributionBean;
import com.zalbenex.live.model.ClubDataIndexBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球球队数据（球队数据）视图层代理（页面间通讯）
 * */
public interface FootballClubDataInnerView extends BaseView<JsonBean> {
    /**
     * Six lists in fixed order: ClubDataBean, two ClubDataIndexBean, ClubDataDistributionBean,
     * ClubDataIndexBean, then ClubDataDistributionBean.
     */
    void getDataSuccess(List<ClubDataBean> list1, List<ClubDataIndexBean> list2, List<ClubDataIndexBean> list3, List<ClubDataDistributionBean> list4, List<ClubDataIndexBean> list5, List<ClubDataDistributionBean> list6);

    /**
     * Takes nested Integer lists.
     */
    void getDataSuccess(List<List<Integer>> list);
}
