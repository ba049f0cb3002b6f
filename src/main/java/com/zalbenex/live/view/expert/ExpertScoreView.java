/*
 * Binds BaseView to a List of ExpertScoreBean and adds no further callbacks.
 */
package com.zalbenex.live.view.expert;

import com.zalbenex.live.model.ExpertScoreBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ExpertScoreView extends BaseView<List<ExpertScoreBean>> {

}
