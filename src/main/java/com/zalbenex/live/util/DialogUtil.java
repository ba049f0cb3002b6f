package com.zalbenex.live.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zalbenex.live.R;

/**
 * The app's dialogs.
 */
public class DialogUtil {

    /**
     * A small blocking dialog with a spinner and a text, for uploads and loading.
     */
    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.text)).setText(text);
        return dialog;
    }
}
