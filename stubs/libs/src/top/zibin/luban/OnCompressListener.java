// Stand-in for Luban (top.zibin.luban): the library is not served in a usable form here (no
// metadata in the registry), so this small replacement is written from how the app calls it.
package top.zibin.luban;

import java.io.File;

/**
 * Hears about each image {@link Luban} compresses, on the main thread.
 */
public interface OnCompressListener {

    /** An image is about to be compressed. */
    void onStart();

    /** The compressed copy of an image, in the target folder. */
    void onSuccess(File file);

    /** An image could not be read or written. */
    void onError(Throwable e);
}
