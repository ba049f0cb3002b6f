package com.zalbenex.live.presenter.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.user.UserInfoView;

/**
 * Saves my nickname, signature and avatar, and names my fans group's badge; the server answers
 * with my updated profile, which is stored in CommonAppConfig before it reaches the view. Also
 * asks for the image store's upload token.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        attachView(view);
    }

    /**
     * @param avatar the address of a newly uploaded avatar, or null to keep the current one
     */
    public void updateUserInfo(String nickname, String signature, String avatar) {
        JSONObject obj = new JSONObject();
        obj.put("user_nickname", nickname);
        obj.put("signature", signature);
        obj.put("avatar", avatar);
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

    public void setBadgeName(String badgeName) {
        JSONObject obj = new JSONObject();
        obj.put("badge_name", badgeName);
        addSubscription(apiStores.setBadgeName(CommonAppConfig.getInstance().getToken(), getRequestBody(obj)),
                new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        CommonAppConfig.getInstance().saveUserInfo(data);
                        mvpView.setBadgeNameSuccess(CommonAppConfig.getInstance().getUserBean().getBadge_name());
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

    /**
     * Passes the upload token and the address the uploads are served from to getTokenSuccess;
     * failures produce no callback.
     */
    public void getToken() {
        addSubscription(apiStores.getQiniuToken(CommonAppConfig.getInstance().getToken()), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject obj = JSONObject.parseObject(data);
                mvpView.getTokenSuccess(obj.getString("token"), obj.getString("domain"));
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
