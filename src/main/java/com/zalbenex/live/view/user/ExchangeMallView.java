/*
 * Adds no members; BaseView's type argument is a list of GoodsBean.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.GoodsBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ExchangeMallView extends BaseView<List<GoodsBean>> {
}
