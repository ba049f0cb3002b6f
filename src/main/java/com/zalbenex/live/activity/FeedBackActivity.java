/*
 * Collects a feedback text, a contact value, and a contact type chosen from three mutually
 * exclusive tabs. The submit button checks that both text fields are filled and then passes text,
 * type and contact to the presenter. The tabs only change mType and which tab is highlighted. On
 * success a toast is shown and the screen closes; on failure nothing happens.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.user.FeedBackPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.FeedBackView;

public class FeedBackActivity extends MvpActivity<FeedBackPresenter> implements FeedBackView, View.OnClickListener {

    private EditText et_input;
    private TextView tv_wechat, tv_qq, tv_phone;
    /**
     * Contact type sent with the feedback: 0, 1 or 2 for the first, second and third tab. It
     * starts at 0, which initData reflects by selecting the first tab.
     */
    private int mType;
    private EditText et_contact;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.advice_feedback));
        et_input = findViewById(R.id.et_input);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_qq = findViewById(R.id.tv_qq);
        tv_phone = findViewById(R.id.tv_phone);
        et_contact = findViewById(R.id.et_contact);

        tv_wechat.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Matches the highlight to mType's default of 0, so the visible tab and the value sent
        // agree before any tap.
        tv_wechat.setSelected(true);
    }

    @Override
    public void getDataSuccess(JsonBean data) {
        ToastUtil.show(getString(R.string.submit_success));
        finish();
    }

    /**
     * A failed submit leaves the form as it is, with no message to the user.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // An empty feedback text or an empty contact silently cancels the submit; no toast
                // is shown.
                if (TextUtils.isEmpty(et_input.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(et_contact.getText().toString())) {
                    return;
                }
                // Reads both fields again rather than caching them, so the values sent are the
                // ones checked just above.
                mvpPresenter.addFeedback(et_input.getText().toString(), mType, et_contact.getText().toString());
                break;
            case R.id.tv_wechat:
                // Tapping the tab that is already selected returns early. Otherwise each branch
                // sets mType and selects exactly one tab while clearing the other two.
                if (mType == 0) return;
                mType = 0;
                tv_wechat.setSelected(true);
                tv_qq.setSelected(false);
                tv_phone.setSelected(false);
                break;
            case R.id.tv_qq:
                if (mType == 1) return;
                mType = 1;
                tv_wechat.setSelected(false);
                tv_qq.setSelected(true);
                tv_phone.setSelected(false);
                break;
            case R.id.tv_phone:
                if (mType == 2) return;
                mType = 2;
                tv_wechat.setSelected(false);
                tv_qq.setSelected(false);
                tv_phone.setSelected(true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
