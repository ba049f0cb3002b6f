/*
 * Registers an account with a phone number, an SMS code and a password. Both buttons go through
 * onClick, which checks the phone field first. The code button starts a 60-second countdown and
 * then requests the code. The register button checks the code, the password and the confirmation,
 * disables itself and calls the presenter. loginIsSuccess re-enables the button and, on success,
 * sends the push registration id, broadcasts the user-info change and opens the home screen.
 * mTimer is shared by startCountdown, getDataFail and onDestroy.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalbenex.live.R;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.login.LoginNewPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.login.LoginView;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册: a phone number, a code sent to it and a password; the new account is logged in at once.
 */
public class RegisterActivity extends MvpActivity<LoginNewPresenter> implements LoginView, View.OnClickListener {

    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    private EditText et_pwd2;
    private TextView tv_get_code;
    private TextView tv_register;
    /**
     * The latest countdown; null until the code button is first tapped.
     */
    private CountDownTimer mTimer;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.register));
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd2 = findViewById(R.id.et_pwd2);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_register = findViewById(R.id.tv_register);
        tv_get_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The phone is checked before the tapped button is told apart, so both buttons refuse an
        // empty number.
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getString(R.string.please_input_phone_number2));
            return;
        }
        if (v.getId() == R.id.tv_get_code) {
            // The countdown starts before the request, so repeated taps are blocked at once; a
            // failure ends it early in getDataFail.
            startCountdown();
            mvpPresenter.getCode(phone);
            return;
        }
        String code = et_code.getText().toString().trim();
        // The password is not trimmed, unlike the phone and code, so spaces count and the
        // confirmation must match character for character.
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getString(R.string.please_input_verify_code));
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(getString(R.string.please_input_password));
        } else if (!pwd.equals(et_pwd2.getText().toString())) {
            ToastUtil.show(getString(R.string.register_pwd_error));
        } else {
            // Disabled so a second tap can't send a duplicate registration; loginIsSuccess enables
            // it again whatever the outcome.
            tv_register.setEnabled(false);
            mvpPresenter.register(phone, code, pwd);
        }
    }

    /**
     * Disables the code button for 60 seconds, showing the seconds left.
     */
    private void startCountdown() {
        tv_get_code.setEnabled(false);
        // 60000 ms in ticks of 1000 ms. left / 1000 is integer division, so 59400 ms left shows as
        // "59s".
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                tv_get_code.setText(getString(R.string.get_code_again) + "(" + left / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText(getString(R.string.get_verify_code));
                tv_get_code.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // cancel alone does not run onFinish, so onFinish is called by hand to restore the label
        // and re-enable the button right away. Any failure reported here resets the countdown,
        // including a failed registration.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.onFinish();
        }
    }

    @Override
    public void loginIsSuccess(boolean isSuccess) {
        tv_register.setEnabled(true);
        if (isSuccess) {
            // The device's push registration id is sent up so the new account can receive pushes.
            mvpPresenter.updateJgId(JPushInterface.getRegistrationID(this));
            // Posted so other subscribed screens reload the user's info.
            EventBus.getDefault().post(new UpdateUserInfoEvent());
            ToastUtil.show(getString(R.string.register_success));
            // Restarts at the home screen as the only screen, as a login does.
            MainActivity.loginForward(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            // Stops the ticks so they no longer touch this screen's views after it is destroyed.
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
