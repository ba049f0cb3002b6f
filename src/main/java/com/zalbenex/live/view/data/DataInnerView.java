/*
 * Recent-events view typed to JsonBean, with three LeagueBean list callbacks plus a removal
 * callback.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球资料近期赛事 视图层代理（页面间通讯）
 * */
public interface DataInnerView extends BaseView<JsonBean> {
    void getAreaDataSuccess(List<LeagueBean> list);

    void getRecentDataSuccess(List<LeagueBean> list);

    void getCollectDataSuccess(List<LeagueBean> list);

    /**
     * Receives a position index rather than a bean.
     */
    void removeCollectSuccess(int position);

}
