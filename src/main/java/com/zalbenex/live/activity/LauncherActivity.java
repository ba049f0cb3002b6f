package com.zalbenex.live.activity;

import com.zalbenex.live.AppManager;
import com.zalbenex.live.R;
import com.zalbenex.live.view.BaseActivity;

/**
 * The app's start screen (the manifest's launcher): asks the server for its settings and keeps
 * them, then opens the home screen, which reads them as it starts. Without an answer the home
 * screen starts with the settings kept from an earlier start.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ((AppManager) getApplication()).loadConfig(new Runnable() {
            @Override
            public void run() {
                MainActivity.forward(LauncherActivity.this);
                finish();
            }
        });
    }
}
