/*
 * Adds no members and only fixes BaseView's type argument to ShareBean.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.ShareBean;
import com.zalbenex.live.view.BaseView;

public interface ShareView extends BaseView<ShareBean> {
}
