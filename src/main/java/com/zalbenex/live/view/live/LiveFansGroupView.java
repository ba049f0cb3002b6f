/*
 * Binds BaseView to FansGroupBean and adds a gift-sent callback whose count arrives as a String.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.FansGroupBean;
import com.zalbenex.live.model.GiftBean;
import com.zalbenex.live.view.BaseView;

public interface LiveFansGroupView extends BaseView<FansGroupBean> {

    void sendGiftSuccess(GiftBean bean, String number);


}
