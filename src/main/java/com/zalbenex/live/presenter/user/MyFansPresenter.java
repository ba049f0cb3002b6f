/*
 * Loads a user's fans one page at a time and lets me follow one back, with FailCallback sending
 * refusals and network errors to getDataFail. getList unpacks a reply of the form
 * {"is_show":..,"list":[..]} into a visibility flag and a page of users. doFollow hands the list
 * position back so the view can update that row.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.view.user.MyFansView;

/** Someone's fans, by page; following one back. */
public class MyFansPresenter extends BasePresenter<MyFansView> {

    public MyFansPresenter(MyFansView view) {
        attachView(view);
    }

    /** The first boolean given to the view is false when the user hides their fans. */
    public void getList(final boolean isRefresh, int uid, int page) {
        // isRefresh is final because the callback captures it and passes it back, so the view
        // knows whether to replace its list or append to it.
        addSubscription(apiStores.getFansList(CommonAppConfig.getInstance().getToken(), uid, page), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject o = JSON.parseObject(data);
                // is_show must equal 1 to give true; 0, any other number or a missing key
                // (getIntValue gives 0) gives false. For example, {"is_show":0,"list":[]} yields
                // false and an empty list.
                mvpView.getDataSuccess(o.getIntValue("is_show") == 1, isRefresh, JSON.parseArray(o.getString("list"), UserBean.class));
            }
        });
    }

    public void doFollow(final int position, int touid) {
        addSubscription(apiStores.doFollow(CommonAppConfig.getInstance().getToken(), touid), new FailCallback(mvpView) {
            @Override
            public void onSuccess(String data, String msg) {
                // position is the caller's row index echoed back unchanged; the reply's data is
                // not read.
                mvpView.doFollowSuccess(position);
            }
        });
    }
}
