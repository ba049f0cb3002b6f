/*
 * Wraps one private preferences file in a lazily created singleton with typed getters and setters.
 * getInstance needs AppManager.mContext to be set before its first call, since the constructor
 * reads it.
 */
package com.zalbenex.live.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalbenex.live.AppManager;

/**
 * The app's small settings, kept across starts in one SharedPreferences file.
 */
public class SpUtil {

    private static final String FILE_NAME = "SharedPreferences";
    private static SpUtil sInstance;
    private final SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = AppManager.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SpUtil();
        }
        return sInstance;
    }

    public void setStringValue(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        // A missing key reads as "" here and as false in getBooleanValue, so these getters can't
        // tell an unset key from a stored empty or false value.
        return mSharedPreferences.getString(key, "");
    }

    public void setBooleanValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void removeValue(String... keys) {
        // All keys go into one edit, so a single apply removes them together. apply updates memory
        // at once and writes to disk in the background.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
