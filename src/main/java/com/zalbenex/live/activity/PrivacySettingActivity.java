/*
 * Loads the privacy setting through the presenter, shows each flag as a checkbox and sends one key
 * with 1 or 0 whenever the user flips a box. Each answer is kept in mBean and painted through
 * setChecked, which detaches this listener while it sets a box so that painting sends no request.
 * A failure repaints from mBean.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalbenex.live.R;
import com.zalbenex.live.model.PrivacySettingBean;
import com.zalbenex.live.presenter.user.PrivacySettingPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.PrivacySettingView;

/**
 * 隐私设置: one switch per part of my home page that others may see.
 */
public class PrivacySettingActivity extends MvpActivity<PrivacySettingPresenter> implements PrivacySettingView,
        CompoundButton.OnCheckedChangeListener {

    private CheckBox cb_attention;
    private CheckBox cb_fans;
    private CheckBox cb_badge;
    private CheckBox cb_contribution;
    private CheckBox cb_hotlive;
    /**
     * The setting as the server last answered it.
     */
    private PrivacySettingBean mBean;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected PrivacySettingPresenter createPresenter() {
        return new PrivacySettingPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.privacy_setting));
        cb_attention = findViewById(R.id.cb_attention);
        cb_fans = findViewById(R.id.cb_fans);
        cb_badge = findViewById(R.id.cb_badge);
        cb_contribution = findViewById(R.id.cb_contribution);
        cb_hotlive = findViewById(R.id.cb_hotlive);
    }

    @Override
    protected void initData() {
        mvpPresenter.getPrivacySetting();
    }

    @Override
    public void getDataSuccess(PrivacySettingBean bean) {
        // The listeners are off while the switches show the stored values.
        mBean = bean;
        setChecked(cb_attention, bean.getAttention_show());
        setChecked(cb_fans, bean.getFans_show());
        setChecked(cb_badge, bean.getBadge_show());
        setChecked(cb_contribution, bean.getContribution_show());
        setChecked(cb_hotlive, bean.getHotlive_show());
    }

    /**
     * Only the value 1 checks a box; 0 or any other value leaves it unchecked. Without detaching
     * first, onCheckedChanged would fire and send the painted value straight back to the server.
     */
    private void setChecked(CheckBox checkBox, int value) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(value == 1);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void getDataFail(String msg) {
        // Shows the stored values again, undoing a switch the server refused.
        if (mBean != null) {
            getDataSuccess(mBean);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String key;
        // Maps the box to its server key; default covers cb_hotlive, so any other id would also
        // send hotlive_show.
        switch (button.getId()) {
            case R.id.cb_attention:
                key = "attention_show";
                break;
            case R.id.cb_fans:
                key = "fans_show";
                break;
            case R.id.cb_badge:
                key = "badge_show";
                break;
            case R.id.cb_contribution:
                key = "contribution_show";
                break;
            default:
                key = "hotlive_show";
                break;
        }
        // Sends only the flipped key: checked becomes 1 and unchecked becomes 0.
        mvpPresenter.setPrivacySetting(key, isChecked ? 1 : 0);
    }
}
