/*
 * Lets the user pick a platform from a list passed in by the caller and enter an account, then
 * returns both to the caller as a result. The list arrives as a serializable extra and feeds a
 * string-choice dialog. The confirm button only finishes when both fields are non-empty.
 */
package com.zalbenex.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.view.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 平台信息
 */
public class ExchangePlatformActivity extends BaseActivity {

    private TextView tv_platform;
    private EditText et_account;

    /**
     * Platform names received from the caller; stays null if the extra was absent, and then the
     * picker does nothing.
     */
    private List<String> platformList;

    public static void forward(Activity activity, List<String> list) {
        Intent intent = new Intent(activity, ExchangePlatformActivity.class);
        intent.putExtra("platform", (Serializable) list);
        // Request code 216 is what the caller matches on. This screen replies with result code 217
        // rather than RESULT_OK.
        activity.startActivityForResult(intent, 216);
    }

    @Override
    protected void initView() {
        platformList = (List<String>) getIntent().getSerializableExtra("platform");
        setTitleText(getString(R.string.exchange_platform_account));
        tv_platform = findViewById(R.id.tv_platform);
        et_account = findViewById(R.id.et_account);

        tv_platform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (platformList != null) {
                    if (platformList.size() > 0) {
                        // The dialog takes a SparseArray, so each name is keyed by its list index:
                        // ["A","B"] becomes {0:"A", 1:"B"}.
                        SparseArray<String> sparseArray = new SparseArray<>();
                        for (int i = 0; i < platformList.size(); i++) {
                            sparseArray.put(i, platformList.get(i));
                        }
                        DialogUtil.showStringArrayDialog(mActivity, sparseArray, new DialogUtil.StringArrayDialogCallback() {
                            @Override
                            public void onItemClick(String text, int position) {
                                tv_platform.setText(text);
                            }
                        });
                    }
                }
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either field is empty, the tap does nothing and shows no message.
                if (TextUtils.isEmpty(tv_platform.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(et_account.getText().toString())) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("platform", tv_platform.getText().toString());
                intent.putExtra("account", et_account.getText().toString());
                // Extras "platform" and "account" carry the chosen platform text and the typed
                // account back under result code 217.
                setResult(217, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_platform;
    }

    @Override
    protected void initData() {

    }
}
