/*
 * Binds BaseView to ExpertPlanBean and adds result callbacks for a follow, an info edit and a
 * league list load.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertLeagueBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ExpertHomeView extends BaseView<ExpertPlanBean> {

    void doFollowSuccess();


    void editInfoSuccess();

    /**
     * Delivers the tab strings and the league beans together in a single call.
     */
    void getLeagueListSuccess(List<String> tabBeans, List<ExpertLeagueBean> leagueBeans);
}
