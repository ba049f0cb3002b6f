package com.zalbenex.live.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Screenshots of a view, saved as PNG files.
 */
public class ScreenShotCenter {

    /** What view shows now, on white; null before it has been laid out. */
    public static Bitmap shot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves bitmap as name.png in dir ("" for the app's picture folder) off the main thread and,
     * when toGallery, adds a copy to the system gallery. observer gets the file's path on the main
     * thread, or "" when saving failed.
     */
    public static void saveShot(final Bitmap bitmap, final String name, final String dir, final boolean toGallery,
                                Observer<String> observer) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File folder = new File(TextUtils.isEmpty(dir) ? CommonAppConfig.IMAGE_PATH : dir);
                File file = new File(folder, name + ".png");
                if (!folder.exists() && !folder.mkdirs()) {
                    return "";
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        return "";
                    }
                } catch (Exception e) {
                    return "";
                }
                if (toGallery) {
                    try {
                        MediaStore.Images.Media.insertImage(AppManager.mContext.getContentResolver(),
                                file.getAbsolutePath(), name, null);
                    } catch (Exception ignored) {
                        // the file itself is saved; the gallery copy is a bonus
                    }
                }
                return file.getAbsolutePath();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
