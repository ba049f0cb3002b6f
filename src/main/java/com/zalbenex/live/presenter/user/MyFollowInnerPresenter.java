package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.user.MyFollowInnerView;

/** The users someone follows, by page; following or unfollowing one of them. */
public class MyFollowInnerPresenter extends BasePresenter<MyFollowInnerView> {

    public MyFollowInnerPresenter(MyFollowInnerView view) {
        attachView(view);
    }

    /** The second boolean given to the view is false when the user hides their follows. */
    public void getList(final boolean isRefresh, int uid, int page) {
        addSubscription(apiStores.getFollowList(CommonAppConfig.getInstance().getToken(), uid, page), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject o = JSON.parseObject(data);
                mvpView.getDataSuccess(isRefresh, o.getIntValue("is_show") == 1, JSON.parseArray(o.getString("list"), UserBean.class));
            }
        });
    }

    /** Follows or unfollows touid; the view gets touid back. */
    public void doFollow(final int touid) {
        addSubscription(apiStores.doFollow(CommonAppConfig.getInstance().getToken(), touid), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                mvpView.doFollowSuccess(touid);
            }
        });
    }
}
