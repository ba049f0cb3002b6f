package com.zalbenex.live.presenter.live;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.FansGroupBean;
import com.zalbenex.live.model.GiftBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.live.LiveFansGroupView;

/**
 * An anchor's fans group in the live room, and joining it (or raising one's degree) by its gift.
 */
public class LiveFansGroupPresenter extends BasePresenter<LiveFansGroupView> {

    public LiveFansGroupPresenter(LiveFansGroupView view) {
        attachView(view);
    }

    public void getData(int anchorId) {
        addSubscription(apiStores.getFansGroup(CommonAppConfig.getInstance().getToken(), anchorId), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseObject(data, FansGroupBean.class));
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /** Sends the group's gift (of kind type) to the anchor; the view gets my coins left. */
    public void sendGift(final GiftBean bean, int anchorId, int type) {
        addSubscription(apiStores.sendGift(CommonAppConfig.getInstance().getToken(), anchorId, bean.getId()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The group's gift comes without its price; the room takes it off the coins shown.
                bean.setNeedcoin(JSONObject.parseObject(data).getIntValue("needcoin"));
                mvpView.sendGiftSuccess(bean, JSONObject.parseObject(data).getString("coin"));
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
