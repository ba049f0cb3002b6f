package com.zalbenex.live.view.user;

import com.zalbenex.live.model.CoinBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ChargeView extends BaseView<List<CoinBean>> {
    /**
     * The order was placed; payUrl is its payment page.
     */
    void paySuccess(String payUrl);

    void payFail(String msg);
}
