package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.LiveRecordBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.live.LiveRecordView;

/**
 * A page of my live sessions in a period, with their total time.
 */
public class LiveRecordPresenter extends BasePresenter<LiveRecordView> {

    public LiveRecordPresenter(LiveRecordView view) {
        attachView(view);
    }

    /** type: 0 this week, 1 this month, 2 the last three months. */
    public void getList(final boolean isRefresh, int page, int type) {
        addSubscription(apiStores.getLiveRecord(CommonAppConfig.getInstance().getToken(), type, page), new AnchorCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject obj = JSON.parseObject(data);
                mvpView.getDataSuccess(isRefresh, JSON.parseArray(obj.getString("list"), LiveRecordBean.class), obj.getString("live_time"));
            }
        });
    }
}
