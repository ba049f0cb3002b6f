/*
 * Fixes BaseView's type argument to JsonBean and adds one method that receives a list of
 * FootballEventBean items.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.FootballEventBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface FootballMatchTextView extends BaseView<JsonBean> {

    void getDataSuccess(List<FootballEventBean> list);
}
