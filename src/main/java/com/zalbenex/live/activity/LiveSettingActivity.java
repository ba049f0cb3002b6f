/*
 * Shows three on/off live settings as switches. initData asks the presenter for their current
 * state, and getDataSuccess checks each switch when its value is 1. Every toggle is sent back
 * through setData with the switch's index, 0 to 2, and 1 for on or 0 for off.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zalbenex.live.R;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.live.LiveSettingPresenter;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.LiveSettingView;

/**
 * 直播设置
 */

public class LiveSettingActivity extends MvpActivity<LiveSettingPresenter> implements LiveSettingView, CompoundButton.OnCheckedChangeListener {
    private Switch switch_one;
    private Switch switch_two;
    private Switch switch_three;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LiveSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_setting;
    }

    @Override
    protected LiveSettingPresenter createPresenter() {
        return new LiveSettingPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.live_setting));
        switch_one = findViewById(R.id.switch_one);
        switch_two = findViewById(R.id.switch_two);
        switch_three = findViewById(R.id.switch_three);
        switch_one.setOnCheckedChangeListener(this);
        switch_two.setOnCheckedChangeListener(this);
        switch_three.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        mvpPresenter.getData();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_one) {
            // Index follows the switch order: switch_one is 0, switch_two is 1, switch_three is 2.
            // For example, turning switch_two off sends setData(1, 0).
            mvpPresenter.setData(0, isChecked ? 1 : 0);
        } else if (buttonView.getId() == R.id.switch_two) {
            mvpPresenter.setData(1, isChecked ? 1 : 0);
        } else if (buttonView.getId() == R.id.switch_three) {
            mvpPresenter.setData(2, isChecked ? 1 : 0);
        }
    }

    @Override
    public void getDataSuccess(int isService, int isScreen, int isCurrent) {
        // The listeners are already attached, so any switch whose state changes here fires
        // onCheckedChanged, which sends that same value back through setData.
        switch_one.setChecked(isService == 1);
        switch_two.setChecked(isScreen == 1);
        switch_three.setChecked(isCurrent == 1);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getDataSuccess(JsonBean data) {

    }
}
