package com.zalbenex.live.presenter.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.login.LoginView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Verification codes, login by code or password, registration and the push id of the device.
 * A successful login or registration is stored in CommonAppConfig before the view hears of it.
 */
public class LoginNewPresenter extends BasePresenter<LoginView> {

    public LoginNewPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * Asks the server to send a code to the phone; a refusal goes to getDataFail.
     */
    public void getCode(String phone) {
        JSONObject obj = new JSONObject();
        obj.put("mobile", phone);
        addSubscription(apiStores.getCode(getRequestBody(obj)), new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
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
     * Logs in with the password when one is given, else with the code.
     */
    public void loginByCode(String phone, String code, String password) {
        JSONObject obj = new JSONObject();
        obj.put("mobile", phone);
        if (!TextUtils.isEmpty(password)) {
            obj.put("password", password);
            login(apiStores.login(getRequestBody(obj)));
        } else {
            obj.put("code", code);
            login(apiStores.loginByCode(getRequestBody(obj)));
        }
    }

    /**
     * Creates an account with a code sent to the phone, and logs it in.
     */
    public void register(String phone, String code, String password) {
        JSONObject obj = new JSONObject();
        obj.put("mobile", phone);
        obj.put("code", code);
        obj.put("password", password);
        login(apiStores.register(getRequestBody(obj)));
    }

    private void login(Observable<JsonBean> call) {
        addSubscription(call, new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject user = JSONObject.parseObject(data);
                CommonAppConfig.getInstance().setLoginInfo(user.getString("id"), user.getString("token"),
                        user.getString("userSig"));
                CommonAppConfig.getInstance().saveUserInfo(data);
                mvpView.loginIsSuccess(true);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.loginIsSuccess(false);
            }

            @Override
            public void onError(String msg) {
                mvpView.loginIsSuccess(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Tells the server this device's push registration id, so pushes reach the logged-in user. The
     * call is not tied to the screen, which closes right after a login.
     */
    public void updateJgId(String jgId) {
        apiStores.updateJgId(CommonAppConfig.getInstance().getToken(), jgId)
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> { }, error -> { });
    }
}
