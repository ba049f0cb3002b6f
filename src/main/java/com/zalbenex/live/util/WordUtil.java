package com.zalbenex.live.util;

import android.content.Context;

/**
 * Reads a string resource, with a null-safe context.
 */
public class WordUtil {

    public static String getString(Context context, int res) {
        if (context == null) {
            return "";
        }
        return context.getString(res);
    }
}
