/*
 * Login screen taking a phone number plus either a password or an SMS code; tv_type toggles the
 * mode, and the single et_code field holds whichever is in use. The get-code button starts a
 * countdown of about 60 seconds, driven by a Handler that re-posts itself every second, and asks
 * the presenter to send a code; getDataFail stops the countdown and restores the button. The login
 * button stays disabled until loginIsSuccess reports back. On success it hands the JPush
 * registration ID to the presenter, posts UpdateUserInfoEvent on EventBus and opens MainActivity.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.login.LoginNewPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.util.WordUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.login.LoginView;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */

public class LoginNewActivity extends MvpActivity<LoginNewPresenter> implements LoginView, View.OnClickListener {

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private TextView tv_login;
    private TextView tv_type;
    private String getCodeString;
    private String getCodeAgainString;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LoginNewActivity.class));
    }

    /**
     * Starts in password mode; the tv_type click flips it and rewrites the hint, input type and
     * visible views to match.
     */
    private boolean mIsPwdLogin = true;//当前是否是密码登录

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this);
    }

    @Override
    protected void initView() {
        getCodeString = WordUtil.getString(this, R.string.get_verify_code);
        getCodeAgainString = WordUtil.getString(this, R.string.get_code_again);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_login = findViewById(R.id.tv_login);
        tv_type = findViewById(R.id.tv_type);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        tv_type.setOnClickListener(this);
    }

    /**
     * Seconds left on the get-code countdown; reset to 60 when the countdown ends or a request
     * fails.
     */
    private int count = 60;
    private Handler handler;

    @Override
    protected void initData() {
        // Each message decrements count and, while it stays positive, posts the next tick one
        // second later. Example: the click's immediate message turns 60 into 59 and shows "(59s)".
        // The tick that brings count to 0 restores the label, resets count to 60 and re-enables
        // the button.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                count--;
                if (count > 0) {
                    tv_get_code.setText(getCodeAgainString + "(" + count + "s)");
                    if (handler != null)
                        handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    tv_get_code.setText(getCodeString);
                    count = 60;
                    if (null != tv_get_code)
                        tv_get_code.setEnabled(true);
                }
            }
        };
    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {
        // Drops the pending tick so the countdown stops at once; this runs for any failure the
        // presenter reports.
        if (handler != null)
            handler.removeMessages(0);
        count = 60;
        tv_get_code.setText(getCodeString);
        tv_get_code.setEnabled(true);
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_register:
                //立即注册
                RegisterActivity.forward(this);
                break;
            case R.id.tv_forget_pwd:
                //忘记密码
                FindPwdActivity.forward(this);
                break;
            case R.id.tv_get_code:
                //获取验证码
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(this, R.string.please_input_phone_number2));
                    return;
                }
                // The first tick is sent immediately so the label changes at once. Disabling the
                // button keeps repeated taps from starting a second self-rescheduling chain.
                handler.sendEmptyMessage(0);
                tv_get_code.setEnabled(false);
                mvpPresenter.getCode(et_phone.getText().toString());
                break;
            case R.id.tv_login:
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.show(WordUtil.getString(this, R.string.please_input_phone_number2));
                    return;
                }
                // et_code holds either the password or the code, so the prompt for an empty field
                // depends on the mode.
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    if (mIsPwdLogin) {
                        ToastUtil.show(WordUtil.getString(this, R.string.please_input_login_pwd));
                    } else {
                        ToastUtil.show(WordUtil.getString(this, R.string.please_input_verify_code));
                    }
                    return;
                }
                // Stays disabled until loginIsSuccess re-enables it, which blocks duplicate login
                // requests.
                tv_login.setEnabled(false);
                // The second argument is the verify code and the third is the password; the one
                // not in use is sent as "". For example, password mode sends (phone, "", typed
                // password).
                mvpPresenter.loginByCode(et_phone.getText().toString(), mIsPwdLogin ? "" : et_code.getText().toString()
                        , mIsPwdLogin ? et_code.getText().toString() : "");
                break;
            case R.id.tv_protocol:
                //用户协议
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getConfig().getUser_agreement())) {
                    WebViewActivity.forward(this, CommonAppConfig.getInstance().getConfig().getUser_agreement());
                }
                break;
            case R.id.tv_privacy:
                //隐私权政策
                if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getConfig().getPrivacy_policy())) {
                    WebViewActivity.forward(this, CommonAppConfig.getInstance().getConfig().getPrivacy_policy());
                }
                break;
            case R.id.tv_type:
                //切换
                mIsPwdLogin = !mIsPwdLogin;
                if (mIsPwdLogin) {
                    tv_type.setText(getString(R.string.verify_code_login));
                    et_code.setHint(getString(R.string.please_input_login_pwd));
                    // Password mode masks the input, hides the get-code button and its divider
                    // line, and shows the forgot-password link.
                    et_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    findViewById(R.id.line_one).setVisibility(View.GONE);
                    findViewById(R.id.tv_get_code).setVisibility(View.GONE);
                    findViewById(R.id.tv_forget_pwd).setVisibility(View.VISIBLE);
                } else {
                    tv_type.setText(getString(R.string.password_login));
                    et_code.setHint(getString(R.string.please_input_verify_code));
                    // Code mode uses a numeric keyboard and brings back the get-code button and
                    // its line.
                    et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
                    findViewById(R.id.line_one).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_get_code).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_forget_pwd).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void loginIsSuccess(boolean isSuccess) {
        // Re-enabled on either outcome so the user can try again after a failure.
        tv_login.setEnabled(true);
        if (!isSuccess) {
            return;
        }
        // Before announcing success, the presenter receives this device's JPush registration ID;
        // subscribers to UpdateUserInfoEvent are then notified.
        mvpPresenter.updateJgId(JPushInterface.getRegistrationID(this));
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        ToastUtil.show(WordUtil.getString(this, R.string.login_success));
        MainActivity.loginForward(this);
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the self-rescheduling handler stops updating views after the
        // activity is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
