/*
 * Fixes BaseView's type argument to BasketballDetailBean and adds two no-argument methods plus one
 * that receives a ReportBean list.
 */
package com.zalbenex.live.view.match;

import com.zalbenex.live.model.BasketballDetailBean;
import com.zalbenex.live.model.ReportBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface BasketballMatchDetailView extends BaseView<BasketballDetailBean> {

    void doReserveSuccess();

    void doReportSuccess();

    void getReportListSuccess(List<ReportBean> list);
}
