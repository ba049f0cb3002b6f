package com.zalbenex.live.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.zalbenex.live.AppManager;

/**
 * Shows short messages; one toast at a time, the newest replacing the last.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(AppManager.mContext, text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
