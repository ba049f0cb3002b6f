/*
 * Shows an About screen with the app name and installed version, and opens the privacy policy or
 * user agreement pages in a web view. Both page addresses come from the shared app config at click
 * time. The version is read from the package manager once, when the data is filled in.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.view.BaseActivity;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_app_info;
    private TextView tv_app_version;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.about_us));
        tv_app_info = findViewById(R.id.tv_app_info);
        tv_app_version = findViewById(R.id.tv_app_version);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The name and version are joined with no separator, so if the version cannot be read the
        // line shows the app name alone.
        tv_app_info.setText(getString(R.string.app_name) +getAppVersionName(this));
        tv_app_version.setText(getAppVersionName(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy:
                // A link opens only when the config holds a non-empty address; otherwise the tap
                // does nothing.
                if(!TextUtils.isEmpty(CommonAppConfig.getInstance().getConfig().getPrivacy_policy())){
                    WebViewActivity.forward(this,CommonAppConfig.getInstance().getConfig().getPrivacy_policy());
                }
                break;
            case R.id.tv_protocol:
                if(!TextUtils.isEmpty(CommonAppConfig.getInstance().getConfig().getUser_agreement())){
                    WebViewActivity.forward(this,CommonAppConfig.getInstance().getConfig().getUser_agreement());
                }
                break;
        }
    }

    /**
     * Returns the installed package's versionName, or "" when it is null, empty or the lookup
     * throws. The exception is swallowed, so callers always get a string.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }
}
