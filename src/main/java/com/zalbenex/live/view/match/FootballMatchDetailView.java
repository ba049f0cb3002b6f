/*
 * Fixes BaseView's type argument to FootballDetailBean and adds the same three method signatures
 * that BasketballMatchDetailView declares.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.FootballDetailBean;
import com.zalbenex.live.model.ReportBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface FootballMatchDetailView extends BaseView<FootballDetailBean> {

    void doReserveSuccess();

    void doReportSuccess();

    void getReportListSuccess(List<ReportBean> list);
}
