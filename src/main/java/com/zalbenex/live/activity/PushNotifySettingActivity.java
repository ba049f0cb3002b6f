/*
 * Shows two notification switches from the stored UserBean and sends a change to either one
 * through the presenter, with the key "notice" or "im_notice" and the value 1 or 0. Both the first
 * paint and the presenter's answers go through getDataSuccess(key, value). A failure repaints both
 * boxes from the stored user.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.PushNotifySettingPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.PushNotifySettingView;

/**
 * Notification settings: one switch per notification setting of the stored user; a pushed chat
 * message shows a notification only while both are on.
 */
public class PushNotifySettingActivity extends MvpActivity<PushNotifySettingPresenter> implements PushNotifySettingView,
        CompoundButton.OnCheckedChangeListener {

    private CheckBox cb_notice;
    private CheckBox cb_im_notice;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, PushNotifySettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_notify_setting;
    }

    @Override
    protected PushNotifySettingPresenter createPresenter() {
        return new PushNotifySettingPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.push_notify_setting));
        cb_notice = findViewById(R.id.cb_notice);
        cb_im_notice = findViewById(R.id.cb_im_notice);
    }

    @Override
    protected void initData() {
        showStoredSettings();
    }

    private void showStoredSettings() {
        // With no stored user both boxes keep their layout state.
        UserBean bean = CommonAppConfig.getInstance().getUserBean();
        if (bean != null) {
            getDataSuccess("notice", bean.getNotice());
            getDataSuccess("im_notice", bean.getIm_notice());
        }
    }

    /**
     * Shows one setting; the listener is off while the switch changes.
     */
    @Override
    public void getDataSuccess(String key, int value) {
        // Any key other than "notice" selects cb_im_notice.
        CheckBox checkBox = "notice".equals(key) ? cb_notice : cb_im_notice;
        checkBox.setOnCheckedChangeListener(null);
        // Only the value 1 checks the box; anything else unchecks it.
        checkBox.setChecked(value == 1);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void getDataSuccess(JsonBean data) {
    }

    @Override
    public void getDataFail(String msg) {
        // Shows the stored values again, undoing a switch the server refused.
        showStoredSettings();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the box that changed is sent: checked becomes 1 and unchecked becomes 0.
        mvpPresenter.setPushNotify(button.getId() == R.id.cb_notice ? "notice" : "im_notice", isChecked ? 1 : 0);
    }
}
