/*
 * Wraps a single bar height; the no-argument constructor leaves height at 0, while the other
 * constructor sets it directly.
 */
package com.zalbenex.live.model;

/**
 * One bar of HistogramView.
 */
public class HistogramDataBean {

    private int height;

    public HistogramDataBean() {
    }

    public HistogramDataBean(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
