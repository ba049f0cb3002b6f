/*
 * Binds BaseView to JsonBean and adds a record list callback with an isRefresh flag and a
 * votes_total string.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveRecordBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface LiveRecordView extends BaseView<JsonBean> {


    void getDataSuccess(boolean isRefresh, List<LiveRecordBean> data, String votes_total);
}
