/*
 * Sets or changes the payment password; the "type" extra picks the mode and shows or hides the
 * old-password field. save checks the fields, builds a JSON body and posts it with the user's
 * token through ApiStores.setPayPwd, running the request on an IO thread and the callback on the
 * main thread. On success the reply is stored as the user info, an UpdateUserInfoEvent is posted
 * for other screens, and the screen closes.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.event.UpdateUserInfoEvent;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 支付密码: type 0 sets the 6-digit payment password spent with coins; any other type changes it,
 * asking for the current one too.
 */
public class PayPwdSettingActivity extends BaseActivity {

    private EditText et_old_pwd;
    private EditText et_pwd;
    private EditText et_pwd2;
    /**
     * True for any type other than 0; in that mode the old password is required and sent.
     */
    private boolean mIsChange;

    public static void forward(Context context, int type) {
        Intent intent = new Intent(context, PayPwdSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pwd_setting;
    }

    @Override
    protected void initView() {
        mIsChange = getIntent().getIntExtra("type", 0) != 0;
        setTitleText(getString(mIsChange ? R.string.change_pay_pwd : R.string.set_pay_pwd));
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd2 = findViewById(R.id.et_pwd2);
        et_old_pwd.setVisibility(mIsChange ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Checks stop at the first problem with a toast, in this order: an empty old password (change
     * mode only), a new password that is not exactly 6 characters, then a confirmation that
     * differs. For example, "12345" fails the length check before the confirmation is compared.
     */
    private void save() {
        String pwd = et_pwd.getText().toString();
        if (mIsChange && TextUtils.isEmpty(et_old_pwd.getText().toString())) {
            ToastUtil.show(getString(R.string.please_input_old_pay_pwd));
            return;
        }
        // Only the length is checked here, so any 6 characters pass this step.
        if (pwd.length() != 6) {
            ToastUtil.show(getString(R.string.dialog_pay_pwd_hint));
            return;
        }
        if (!pwd.equals(et_pwd2.getText().toString())) {
            ToastUtil.show(getString(R.string.register_pwd_error));
            return;
        }
        // The body is {"pay_password": …}, with "old_password" added only in change mode.
        JSONObject obj = new JSONObject();
        obj.put("pay_password", pwd);
        if (mIsChange) {
            obj.put("old_password", et_old_pwd.getText().toString());
        }
        // The request runs on an IO thread and the callback on the main thread, so the toast and
        // finish inside it touch the UI from the UI thread.
        ApiClient.retrofit().create(ApiStores.class)
                .setPayPwd(CommonAppConfig.getInstance().getToken(),
                        RequestBody.create(MediaType.parse("application/json"), obj.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The reply is my profile, now with is_defray_pass set.
                        CommonAppConfig.getInstance().saveUserInfo(data);
                        // Posted after saving the profile, so subscribers that read
                        // CommonAppConfig see the updated user.
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        ToastUtil.show(msg);
                        finish();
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
