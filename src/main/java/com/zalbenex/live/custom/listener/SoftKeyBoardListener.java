package com.zalbenex.live.custom.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes in an activity, from the change of the window's
 * visible height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        /** The keyboard opened; height is how much of the window it covers, in pixels. */
        void keyBoardShow(int height);

        /** The keyboard closed; height is how much it had covered. */
        void keyBoardHide(int height);
    }

    /** Smaller changes of the visible height are not the keyboard (e.g. the status bar). */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    private int mVisibleHeight;
    private final OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (mVisibleHeight == 0) {
                    mVisibleHeight = height;
                } else if (mVisibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    mListener.keyBoardShow(mVisibleHeight - height);
                    mVisibleHeight = height;
                } else if (height - mVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    mListener.keyBoardHide(height - mVisibleHeight);
                    mVisibleHeight = height;
                }
            }
        });
    }

    /** Starts listening to activity's window for as long as it lives. */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }
}
