package com.zalbenex.live.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalbenex.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for those not granted yet and tells the listener the outcome, once
 * the activity hands the answer back through {@link #onRequestPermissionsResult}.
 */
public class MPermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /** The listeners waiting for an answer, by request code. */
    private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

    /**
     * Calls onPermissionGranted at once when every permission is granted; else asks for the
     * missing ones with requestCode.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        if (listener != null) {
            sListeners.put(requestCode, listener);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /** Passes the system's answer to the listener of requestCode: granted only if all were. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = sListeners.get(requestCode);
        if (listener == null) {
            return;
        }
        sListeners.remove(requestCode);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /** Explains that permissions are missing; confirm opens this app's system settings. */
    public static Dialog showTipsDialog(final Context context) {
        Dialog tips = DialogUtil.showSimpleDialog(context, context.getString(R.string.permission_tips), new DialogUtil.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        ((TextView) tips.findViewById(R.id.btn_confirm)).setText(R.string.permission_settings);
        return tips;
    }
}
