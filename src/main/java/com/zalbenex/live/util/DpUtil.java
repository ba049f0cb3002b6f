package com.zalbenex.live.util;

import com.zalbenex.live.AppManager;

/**
 * Converts density-independent pixels to pixels of this screen.
 */
public class DpUtil {

    public static int dp2px(float dp) {
        float scale = AppManager.mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
