package com.zalbenex.live.presenter.im;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.im.SendRedPacketView;

/**
 * Pays a red packet in coins; the server answers with the new packet's id.
 */
public class SendRedPacketPresenter extends BasePresenter<SendRedPacketView> {

    public SendRedPacketPresenter(SendRedPacketView view) {
        attachView(view);
    }

    /**
     * type 0 is a normal packet (amount is each share), 1 a luck packet (amount is the total,
     * split at random); chatId is the receiving user or group.
     */
    public void send(int amount, int num, int type, boolean isGroup, String payPassword, String chatId, String remark) {
        JSONObject obj = new JSONObject();
        obj.put("amount", amount);
        obj.put("num", num);
        obj.put("type", type);
        obj.put("is_group", isGroup ? 1 : 0);
        obj.put("pay_password", payPassword);
        obj.put("chat_id", chatId);
        obj.put("remark", remark);
        addSubscription(apiStores.sendRedPacket(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.getDataSuccess(JSONObject.parseObject(data).getInteger("id"));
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
