/*
 * Asks the user to confirm a login identified by a code passed in the intent. Tapping confirm
 * sends that code to the presenter; on success the screen shows a toast and closes, and a failure
 * leaves the screen open.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.login.ConfirmLoginPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.login.ConfirmLoginView;

/**
 * @Description 确认登录
 */
public class ConfirmLoginActivity extends MvpActivity<ConfirmLoginPresenter> implements ConfirmLoginView {

    private TextView tv_desc;
    private String mCode;

    public static void forward(Context context, String code) {
        Intent intent = new Intent(context, ConfirmLoginActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected ConfirmLoginPresenter createPresenter() {
        return new ConfirmLoginPresenter(this);
    }

    @Override
    protected void initView() {
        // The code is sent to the presenter exactly as received, with no check for null or empty.
        mCode = getIntent().getStringExtra("code");
        setTitleText(getString(R.string.login_confirm));
        tv_desc = findViewById(R.id.tv_desc);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpPresenter.confirmLogin(mCode);
            }
        });
    }

    @Override
    protected void initData() {
        // The description text is a format string with the app name filled into its placeholder.
        tv_desc.setText(String.format(getString(R.string.login_confirm_text_one), getString(R.string.app_name)));
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getDataSuccess(JsonBean data) {
        ToastUtil.show(getString(R.string.login_success));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_login;
    }
}
