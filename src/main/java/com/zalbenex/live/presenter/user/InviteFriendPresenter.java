/*
 * Makes three independent requests, each with the stored login token. Each parses its reply and
 * passes it to the view; the overloads differ only in argument type, so the parsed type chosen
 * here decides which view method runs. The requests share no state and may run in any order. The
 * private Callback base leaves onFailure, onError and onFinish empty, so each request overrides
 * only onSuccess.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.DistributionBean;
import com.zalbenex.live.model.ShareBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.InviteFriendView;

import java.util.List;

/**
 * Invitations: my invitation summary, the friends I invited and my invitation link. Each
 * result reaches the view through its own getDataSuccess overload; failures show only the toast.
 */
public class InviteFriendPresenter extends BasePresenter<InviteFriendView> {

    public InviteFriendPresenter(InviteFriendView view) {
        attachView(view);
    }

    public void getData() {
        addSubscription(apiStores.getDistributeInfo(CommonAppConfig.getInstance().getToken()), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data is one object, and parsing it to DistributionBean selects the summary
                // overload.
                mvpView.getDataSuccess(JSONObject.parseObject(data, DistributionBean.class));
            }
        });
    }

    public void getList() {
        addSubscription(apiStores.getInviteList(CommonAppConfig.getInstance().getToken()), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // The data is an array with one UserBean per invited friend; the explicit
                // List<UserBean> type selects the list overload.
                List<UserBean> list = JSONObject.parseArray(data, UserBean.class);
                mvpView.getDataSuccess(list);
            }
        });
    }

    public void getShareData() {
        addSubscription(apiStores.getShareInfo(CommonAppConfig.getInstance().getToken()), new Callback() {
            @Override
            public void onSuccess(String data, String msg) {
                // ShareBean selects the third overload; the same endpoint backs
                // SharePresenter.getData.
                mvpView.getDataSuccess(JSONObject.parseObject(data, ShareBean.class));
            }
        });
    }

    /** A callback that does nothing more on failure than ApiCallback's toast. */
    private abstract static class Callback extends ApiCallback {
        @Override
        public void onFailure(String msg) {

        }

        @Override
        public void onError(String msg) {

        }

        @Override
        public void onFinish() {

        }
    }
}
