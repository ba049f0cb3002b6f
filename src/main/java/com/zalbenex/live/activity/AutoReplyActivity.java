/*
 * Lets the user edit and save an auto-reply text, optionally prefilled from the "content" extra
 * given to forward. Confirm sends non-empty text to the presenter, and on success the same text is
 * written into the cached UserBean and persisted as JSON before the screen closes.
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
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.AutoReplyPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.AutoReplyView;

public class AutoReplyActivity extends MvpActivity<AutoReplyPresenter> implements AutoReplyView, View.OnClickListener {

    private EditText et_input;

    public static void forward(Context context, String content) {
        Intent intent = new Intent(context, AutoReplyActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected AutoReplyPresenter createPresenter() {
        return new AutoReplyPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.auto_reply));
        et_input = findViewById(R.id.et_input);
        // A null or empty extra leaves the field at whatever the layout provides.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            et_input.setText(getIntent().getStringExtra("content"));
        }
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getDataSuccess(JsonBean bean) {
        // The text is taken from the field at reply time, not from the value that was sent, and
        // the cached user is updated only when one is present.
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        if (null != userBean) {
            userBean.setReply_content(et_input.getText().toString());
            CommonAppConfig.getInstance().saveUserInfo(JSONObject.toJSONString(userBean));
        }
        ToastUtil.show(getString(R.string.save_success));
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // Empty input is dropped without a message, so nothing is sent.
            if (TextUtils.isEmpty(et_input.getText().toString())) return;
            mvpPresenter.addAutoReply(et_input.getText().toString());
        }
    }

    /**
     * On failure the screen stays open with the text intact, and no message is shown here.
     */
    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_reply;
    }
}
