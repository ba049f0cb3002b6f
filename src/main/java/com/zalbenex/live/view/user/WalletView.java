package com.zalbenex.live.view.user;

import com.zalbenex.live.model.BalanceBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface WalletView extends BaseView<JsonBean> {
    /**
     * The withdrawable balance as text, with one page of the wallet's records.
     */
    void getDataSuccess(boolean isRefresh, String balance, List<BalanceBean> list);

    void withdrawSuccess();
}
