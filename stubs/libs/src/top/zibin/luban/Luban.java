// Stand-in for Luban (top.zibin.luban): the library is not served in a usable form here (no
// metadata in the registry), so this small replacement is written from how the app calls it.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images into JPEG copies in a target folder, one after another on a background thread:
 * each image is scaled down by a power of two until its longer side is at most 1280 pixels and
 * written at quality 75.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 75;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The images, the target folder and the listener of one compression run. */
    public static class Builder {

        private final Context mContext;
        private final List<String> mPaths = new ArrayList<>();
        private String mTargetDir;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            mPaths.add(path);
            return this;
        }

        public Builder load(List<String> paths) {
            mPaths.addAll(paths);
            return this;
        }

        /** Folder of the compressed copies (created if missing); the app's cache folder by default. */
        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /** Starts compressing; the listener hears onStart and then onSuccess or onError per image. */
        public void launch() {
            final List<String> paths = new ArrayList<>(mPaths);
            final File dir = mTargetDir != null ? new File(mTargetDir) : new File(mContext.getCacheDir(), "luban");
            final OnCompressListener listener = mListener;
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < paths.size(); i++) {
                        final String path = paths.get(i);
                        post(main, listener, null, null, true);
                        try {
                            post(main, listener, compress(path, dir, i), null, false);
                        } catch (Exception e) {
                            post(main, listener, null, e, false);
                        }
                    }
                }
            }, "luban").start();
        }

        private static void post(Handler main, final OnCompressListener listener, final File file,
                                 final Throwable error, final boolean start) {
            if (listener == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (start) {
                        listener.onStart();
                    } else if (error != null) {
                        listener.onError(error);
                    } else {
                        listener.onSuccess(file);
                    }
                }
            });
        }

        private static File compress(String path, File dir, int index) throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("No image file at " + path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Not an image: " + path);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + path);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File target = new File(dir, "luban_" + System.currentTimeMillis() + "_" + index + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("Cannot write " + target);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
