/*
 * Fixes BaseView's type argument to JsonBean and adds a single method that receives a list of
 * BasketballEventBean items.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.BasketballEventBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface BasketballMatchTextView extends BaseView<JsonBean> {

    void getDataSuccess(List<BasketballEventBean> list);
}
