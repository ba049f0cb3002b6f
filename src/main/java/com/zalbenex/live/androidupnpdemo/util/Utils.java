/*
 * Static helpers for null checks and for converting between millisecond counts and HH:MM:SS
 * strings.
 */
package com.zalbenex.live.androidupnpdemo.util;

import java.util.Formatter;
import java.util.Locale;

public class Utils {

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    public static String getStringTime(int cnt) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Leftover milliseconds are dropped and hours do not wrap; e.g. 3723500 gives second 3723,
        // so h=1, m=2, s=3 and the result is "01:02:03".
        int second = cnt / 1000;
        int s = second % 60;
        int m = (second / 60) % 60;
        int h = second / 3600;
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d:%02d", h, m, s).toString();
    }

    public static int getIntTime(String time) {
        if (isNull(time)) return 0;
        String[] splitStr = time.split(":");
        if (splitStr.length < 3) return 0;
        // Inverse of getStringTime: "01:02:03" yields (3600+120+3)*1000 = 3723000; parts after the
        // third are ignored, and a non-numeric part throws NumberFormatException.
        return (Integer.valueOf(splitStr[0]) * 60 * 60 + Integer.valueOf(splitStr[1]) * 60
            + Integer.valueOf(splitStr[2])) * 1000;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
