package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.UserInfoView;

/**
 * Saves my nickname and signature; the server answers with my updated profile, which is stored
 * in CommonAppConfig before it reaches getDataSuccess.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        attachView(view);
    }

    public void updateUserInfo(String nickname, String signature) {
        JSONObject obj = new JSONObject();
        obj.put("user_nickname", nickname);
        obj.put("signature", signature);
        addSubscription(apiStores.updateUserInfo(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        CommonAppConfig.getInstance().saveUserInfo(data);
                        mvpView.getDataSuccess(JSON.parseObject(data, UserBean.class));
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
