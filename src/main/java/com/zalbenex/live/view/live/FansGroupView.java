/*
 * Binds BaseView to a List of GroupBean and adds no callbacks of its own.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface FansGroupView extends BaseView<List<GroupBean>> {


}
