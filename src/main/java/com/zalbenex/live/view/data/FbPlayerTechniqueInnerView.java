/*
 * Player technique view typed to JsonBean with one extra callback.
 */
package com.zalbenex.live.view.data;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.PlayerTechniqueBean;
import com.zalbenex.live.model.PlayerTechniqueFirstBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/*
 * 足球球员数据（技术统计） 视图层代理（页面间通讯）
 * */
public interface FbPlayerTechniqueInnerView extends BaseView<JsonBean> {
    /**
     * Pairs one PlayerTechniqueFirstBean with a PlayerTechniqueBean list, named rightList, in a
     * single call.
     */
    void getDataSuccess(PlayerTechniqueFirstBean firstBean, List<PlayerTechniqueBean> rightList);
}
