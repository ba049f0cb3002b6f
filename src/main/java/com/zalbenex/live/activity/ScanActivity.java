/*
 * Handles a QR code read by the zxing capture screen, which must hold a JSON object. A
 * businessCard type opens a user's home page by uid, and joinGroup opens the group join screen by
 * id. Any other object sends its code field to the server, and the login confirmation screen opens
 * only if the server reports success.
 */
package com.zalbenex.live.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.Result;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanActivity extends CaptureActivity {
    @Override
    public void onScanResult(Result result) {
        if (!TextUtils.isEmpty(result.getText())) {
            // Text that is not a JSON object makes fastjson throw here; such a code is ignored.
            JSONObject object;
            try {
                object = JSONObject.parseObject(result.getText());
            } catch (Exception e) {
                return;
            }
            // The constant is on the left, so a missing type (null) just fails to match and falls
            // through to the code branch.
            if ("businessCard".equalsIgnoreCase(object.getString("type"))) {
                // fastjson's getIntValue gives 0 when uid is absent.
                UserHomeActivity.forward(ScanActivity.this, object.getIntValue("uid"));
            } else if ("joinGroup".equalsIgnoreCase(object.getString("type"))) {
                JoinGroupActivity.forward(ScanActivity.this, object.getString("id"));
            } else {
                String code = object.getString("code");
                scanCode(code);
            }
        }
    }

    private void scanCode(String code) {
        // The request runs on the io scheduler and its result comes back on the main thread, so
        // onSuccess can start an activity. The other callbacks are empty, so a rejected code shows
        // nothing.
        ApiClient.retrofit().create(ApiStores.class).scanCode(CommonAppConfig.getInstance().getToken(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        ConfirmLoginActivity.forward(ScanActivity.this, code);
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
