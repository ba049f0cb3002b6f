/*
 * Binds BaseView to a List of GroupBean and adds a callback fired after settings are saved.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface FansGroupSettingView extends BaseView<List<GroupBean>> {


    void setDataSuccess();
}
