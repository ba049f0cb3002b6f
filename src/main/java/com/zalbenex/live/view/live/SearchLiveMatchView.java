/*
 * Binds BaseView to JsonBean and adds a match list callback with an isRefresh flag. It also adds a
 * reservation result reported by list position.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface SearchLiveMatchView extends BaseView<JsonBean> {


    void getDataSuccess(boolean isRefresh, List<FootballMatchBean> data);

    void doReserveSuccess(int position);
}
