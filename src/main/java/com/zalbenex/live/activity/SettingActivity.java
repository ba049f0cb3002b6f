/*
 * Lists the account entries, each opening its own screen from one click handler, and logs out.
 * Logout tells the server and the IM service, then clears the stored login and reopens the home
 * screen without waiting for either reply.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.view.BaseActivity;

import io.reactivex.schedulers.Schedulers;

/**
 * 设置: entries to the account screens, and logout.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.setting));
        // Every row's click lands in onClick, which switches on the view id.
        findViewById(R.id.tv_user_info).setOnClickListener(this);
        findViewById(R.id.tv_privacy_setting).setOnClickListener(this);
        findViewById(R.id.tv_push_notify).setOnClickListener(this);
        findViewById(R.id.tv_pay_pwd).setOnClickListener(this);
        findViewById(R.id.tv_change_pwd).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_info:
                UserInfoActivity.forward(this);
                break;
            case R.id.tv_privacy_setting:
                PrivacySettingActivity.forward(this);
                break;
            case R.id.tv_push_notify:
                PushNotifySettingActivity.forward(this);
                break;
            case R.id.tv_pay_pwd:
                // Sets one when none is set yet, else changes it.
                UserBean bean = CommonAppConfig.getInstance().getUserBean();
                // A missing profile counts as no pay password and passes 0; any non-zero
                // is_defray_pass, such as 1, passes 1.
                PayPwdSettingActivity.forward(this, bean != null && bean.getIs_defray_pass() != 0 ? 1 : 0);
                break;
            case R.id.tv_change_pwd:
                FindPwdActivity.forward(this);
                break;
            case R.id.tv_about_us:
                AboutUsActivity.forward(this);
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Ends the session on the server and in IM, forgets the login and restarts at the home
     * screen.
     */
    private void logout() {
        // Sent with the current token before it is cleared below; it runs on the io scheduler, and
        // both its result and its error are ignored.
        ApiClient.retrofit().create(ApiStores.class).logout(CommonAppConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> { }, error -> { });
        // The IM logout result is not awaited; the lines below run straight away.
        TUIKit.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Cleared before forwarding, so the home screen opens with no login stored.
        CommonAppConfig.getInstance().clearLoginInfo();
        MainActivity.loginForward(this);
    }
}
