package com.zalbenex.live.custom;

/**
 * 短距离滑动回调
 */

public interface ShortSlideListener {
    /**
     * 滑动了一小段距离
     *
     * @param dy 滑动的距离
     */
    void onShortSlide(float dy);
}
