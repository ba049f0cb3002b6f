/*
 * Binds BaseView to a List of BadgeBean and adds a callback fired after a badge edit.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.BadgeBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface MyBadgeView extends BaseView<List<BadgeBean>> {


    void editBadgeSuccess();
}
