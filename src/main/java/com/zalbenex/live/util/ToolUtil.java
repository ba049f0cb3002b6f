package com.zalbenex.live.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Small conversions: durations to text, picked content to files.
 */
public class ToolUtil {

    /** seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05"; a negative value counts as 0. */
    public static String getStringTime(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** The same for a number of seconds sent as text; other text is returned as it is. */
    public static String getStringTime(String seconds) {
        if (seconds == null) {
            return "";
        }
        try {
            return getStringTime(Integer.parseInt(seconds.trim()));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * The path of a file holding what uri points to: the file itself for a file uri, else a copy
     * in the cache folder. "" when it can't be read.
     */
    public static String getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return "";
        }
    }
}
