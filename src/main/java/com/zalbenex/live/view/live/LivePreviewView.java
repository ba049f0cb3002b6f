/*
 * Binds BaseView to a List of FootballMatchBean and adds a reservation result reported by list
 * position.
 */
package com.zalbenex.live.view.live;

import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface LivePreviewView extends BaseView<List<FootballMatchBean>> {

    void doReserveSuccess(int position);
}
