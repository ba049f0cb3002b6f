/*
 * Binds BaseView to a List of GroupBean and adds no further callbacks.
 */
package com.zalbenex.live.view.im;

import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface DiscoverGroupView extends BaseView<List<GroupBean>> {

}
