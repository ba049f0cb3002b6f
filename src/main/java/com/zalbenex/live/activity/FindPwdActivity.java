/*
 * Resets the login password in two steps on one screen. In step one the user picks phone or email
 * mode (the same input field is used for both), requests a verification code, and submits the
 * code. A Handler then counts down 60 seconds before another code can be requested. When the code
 * check succeeds, the returned tokenCode is stored, mIsNextStep is set, and the layout switches to
 * two password fields. The same save button then sends the identifier, the new password and that
 * tokenCode. Only success callbacks act; failures and errors are ignored.
 */
package com.zalbenex.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.util.WordUtil;
import com.zalbenex.live.view.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 找回登录密码
 */
public class FindPwdActivity extends BaseActivity {

    private TextView tv_phone, tv_email, tv_get_code;
    private ImageView iv_icon;
    private EditText et_phone, et_input, et_input2, et_code;
    /**
     * Set from the checkPhone response and sent with changePwd; it stays null until step one
     * succeeds.
     */
    private String mTokenCode;
    /**
     * Only changes the tab colours, icon, hint and toast wording. The input field and the "mobile"
     * request key are the same in both modes.
     */
    private boolean mIsPhone = true;
    private Handler handler;
    /**
     * Decides what the save button does: false verifies the code, true submits the new password.
     */
    private boolean mIsNextStep;
    private static final int TOTAL = 60;
    /**
     * Seconds left in the resend countdown; it is reset to TOTAL when the countdown ends.
     */
    private int count = TOTAL;
    private String getCodeString;
    private String getCodeAgainString;

    public static void forward(Activity context) {
        context.startActivity(new Intent(context, FindPwdActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initView() {
        getCodeString = WordUtil.getString(this, R.string.get_verify_code);
        getCodeAgainString = WordUtil.getString(this, R.string.get_code_again);
        setTitleText(getString(R.string.find_login_pwd));
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);
        iv_icon = findViewById(R.id.iv_icon);
        et_phone = findViewById(R.id.et_phone);
        et_input = findViewById(R.id.et_input);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        et_input2 = findViewById(R.id.et_input2);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the mode that is already active does nothing, so the views are restyled
                // only on a real switch.
                if (mIsPhone) return;
                mIsPhone = true;
                tv_phone.setTextColor(getResources().getColor(R.color.c_333333));
                tv_email.setTextColor(getResources().getColor(R.color.c_999999));
                iv_icon.setBackgroundResource(R.mipmap.icon_phone);
                et_phone.setHint(getString(R.string.please_input_phone_number));
            }
        });

        tv_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsPhone) return;
                mIsPhone = false;
                tv_phone.setTextColor(getResources().getColor(R.color.c_999999));
                tv_email.setTextColor(getResources().getColor(R.color.c_333333));
                iv_icon.setBackgroundResource(R.mipmap.icon_email);
                et_phone.setHint(getString(R.string.please_input_email));
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step one needs a code and a non-empty phone or email. Only the toast text
                // differs between the two modes.
                if (!mIsNextStep) {
                    if (TextUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtil.show(getString(R.string.please_input_verify_code));
                        return;
                    }
                    if (mIsPhone) {
                        if (TextUtils.isEmpty(et_phone.getText().toString())) {
                            ToastUtil.show(getString(R.string.please_input_phone_number));
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(et_phone.getText().toString())) {
                            ToastUtil.show(getString(R.string.please_input_email));
                            return;
                        }
                    }
                    // The password fields are shown only after the server accepts this code (see
                    // checkPhone).
                    checkPhone(et_phone.getText().toString(), et_code.getText().toString());
                } else {
                    if (TextUtils.isEmpty(et_input.getText().toString())) {
                        ToastUtil.show(WordUtil.getString(mActivity, R.string.please_input_pwd_hint));
                        return;
                    }
                    if (TextUtils.isEmpty(et_input2.getText().toString())) {
                        ToastUtil.show(WordUtil.getString(mActivity, R.string.please_input_confirm_pwd_hint));
                        return;
                    }
                    // Plain string equality, so the two entries must match exactly, including any
                    // spaces.
                    if (!et_input.getText().toString().equals(et_input2.getText().toString())) {
                        ToastUtil.show(WordUtil.getString(mActivity, R.string.register_pwd_error));
                        return;
                    }
                    // The identifier is read from et_phone again at this point, not saved from
                    // step one.
                    changePwd(et_phone.getText().toString(), et_input.getText().toString());
                }
            }
        });

        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsPhone) {
                    if (TextUtils.isEmpty(et_phone.getText().toString())) {
                        ToastUtil.show(getString(R.string.please_input_phone_number));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(et_phone.getText().toString())) {
                        ToastUtil.show(getString(R.string.please_input_email));
                        return;
                    }
                }
                // Only checks that the field is not empty; the phone or email format is not
                // validated here.
                getCode(et_phone.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // Created here, so getCode and checkPhone rely on initData having run first. Each message
        // is one countdown tick, and the handler reschedules itself until count reaches 0.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Trace: the first tick takes count from 60 to 59 and shows "(59s)". Ticks follow
                // one second apart down to "(1s)". The next tick reaches 0, restores the label,
                // resets count to 60 and re-enables the button, about 59 seconds after the code
                // was sent.
                count--;
                if (count > 0) {
                    tv_get_code.setText(getCodeAgainString + "(" + count + "s)");
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    tv_get_code.setText(getCodeString);
                    // Resets the counter so the next successful request starts the full countdown
                    // again.
                    count = TOTAL;
                    if (tv_get_code != null) {
                        tv_get_code.setEnabled(true);
                    }
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops pending ticks so the handler does not update views after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        JSONObject object = new JSONObject();
        // The value goes under "mobile" even in email mode; the request does not say which mode
        // was chosen.
        object.put("mobile", phone);
        ApiClient.retrofit().create(ApiStores.class).getCode(getRequestBody(object))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // block further requests until the countdown ends
                tv_get_code.setEnabled(false);
                // The first tick fires at once and later ticks reschedule themselves. Any earlier
                // request failure leaves the button enabled.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure(String res) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 查证身份
     *
     * @param phone 手机号/邮箱
     * @param code  验证码
     */
    private void checkPhone(String phone, String code) {
        JSONObject object = new JSONObject();
        object.put("mobile", phone);
        object.put("code", code);
        ApiClient.retrofit().create(ApiStores.class)
                .checkMobileCode(CommonAppConfig.getInstance().getToken(), getRequestBody(object))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // Expects the response to be a JSON object; its tokenCode proves the code was
                // verified and is needed by changePwd.
                JSONObject obj = JSONObject.parseObject(res);
                mTokenCode = obj.getString("tokenCode");
                // Stops any running countdown ticks now that the code step is over.
                handler.removeMessages(0);
                mIsNextStep = true;
                // Hides the step-one sections and shows the password section. From here the save
                // button runs the password branch because mIsNextStep is true.
                findViewById(R.id.ll_top).setVisibility(View.GONE);
                findViewById(R.id.ll_one).setVisibility(View.GONE);
                findViewById(R.id.tv_two).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_two).setVisibility(View.VISIBLE);
                TextView tv_save = findViewById(R.id.tv_save);
                tv_save.setText(getString(R.string.confirm));
            }

            @Override
            public void onFailure(String res) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 修改密码
     *
     * @param phone    手机号/邮箱
     * @param password 密码
     */
    private void changePwd(String phone, String password) {
        JSONObject object = new JSONObject();
        object.put("mobile", phone);
        object.put("password", password);
        // Sends the tokenCode returned by checkPhone so the password change is tied to the code
        // check.
        object.put("tokenCode", mTokenCode);
        ApiClient.retrofit().create(ApiStores.class).changePwd(getRequestBody(object))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback() {
            @Override
            public void onSuccess(String res, String msg) {
                // finish() only asks for the activity to close, so getString still works for the
                // toast on the next line.
                finish();
                ToastUtil.show(getString(R.string.tip_change_pwd_success));
            }

            // A rejected change leaves the user on the password step with no message.
            @Override
            public void onFailure(String res) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private RequestBody getRequestBody(JSONObject obj) {
        // Sends the fastjson object as a JSON text body with the application/json media type.
        return RequestBody.create(MediaType.parse("application/json"), obj.toString());
    }
}
