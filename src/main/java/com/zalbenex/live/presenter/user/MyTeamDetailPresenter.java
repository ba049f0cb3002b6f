/*
 * Fetches one team member by id, with the stored login token. It splits the reply's data object
 * into the member, a total and the list of friends that member invited, and passes the three
 * together to getDataSuccess. Refusals and network errors go to getDataFail.
 */
package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.MyTeamDetailView;

/**
 * Loads one member of my team with the friends they invited.
 */
public class MyTeamDetailPresenter extends BasePresenter<MyTeamDetailView> {

    public MyTeamDetailPresenter(MyTeamDetailView view) {
        attachView(view);
    }

    public void getData(int id) {
        addSubscription(apiStores.getMyTeamDetail(CommonAppConfig.getInstance().getToken(), id), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Parsed once as a generic object so that its three keys can be read separately.
                JSONObject obj = JSONObject.parseObject(data);
                // user becomes a UserBean, total is read with getIntValue (0 if absent), and list
                // becomes a List<UserBean>; all three go to one view call.
                mvpView.getDataSuccess(JSONObject.parseObject(obj.getString("user"), UserBean.class),
                        obj.getIntValue("total"), JSONObject.parseArray(obj.getString("list"), UserBean.class));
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
