/*
 * Transfer view: BaseView is typed to a ClubTransferBean list, and getDataSuccess adds a boolean
 * flag before the same list type.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.ClubTransferBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * 足球球员转会信息（数据）视图层代理
 */
public interface FootballTransferView extends BaseView<List<ClubTransferBean>> {
    void getDataSuccess(boolean isRefresh, List<ClubTransferBean> list);
}
