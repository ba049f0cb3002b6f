/*
 * Binds BaseView to JsonBean and overloads getDataSuccess. The two-argument form takes ranking
 * beans with an isRefresh flag, and the one-argument form takes league beans.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertLeagueBean;
import com.zalbenex.live.model.ExpertRankingBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface HitRateRankingView extends BaseView<JsonBean> {

    void getDataSuccess(boolean isRefresh, List<ExpertRankingBean> data);

    void getDataSuccess(List<ExpertLeagueBean> data);
}
