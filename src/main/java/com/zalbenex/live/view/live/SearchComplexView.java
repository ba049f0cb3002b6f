/*
 * Binds BaseView to JsonBean and adds a search callback that delivers user, live and match lists
 * together under one isRefresh flag.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface SearchComplexView extends BaseView<JsonBean> {


    void getDataSuccess(boolean isRefresh, List<UserBean> user_list, List<LiveBean> live_list, List<FootballMatchBean> match_list);

    /**
     * Reserve and follow results both return the list position of the affected item, so the
     * receiver can update that row.
     */
    void doReserveSuccess(int position);

    void doFollowSuccess(int position);
}
