/*
 * Extends MagicIndicator's SimplePagerTitleView so that another object can follow a title's
 * selection and scrolling. Each of the four callbacks first runs the base class, which keeps its
 * normal and selected colours, then passes the same arguments on to the one registered listener.
 * With no listener set, only the colour change happens.
 */
package com.zalbenex.live.custom;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A text title of a MagicIndicator navigator (selected / normal colour) that also reports its
 * selection changes to an {@link OnPagerTitleChangeListener}.
 */
public class CustomPagerTitleView extends SimplePagerTitleView {

    /**
     * Mirrors the title view's own four callbacks: the navigator's index and count and, for leave
     * and enter, the scroll fraction and direction.
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    private OnPagerTitleChangeListener mListener;

    public CustomPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Holds a single listener; a new call replaces it, and null stops the forwarding.
     */
    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The base class runs first, so the title has already changed colour when the listener
        // hears of it.
        super.onSelected(index, totalCount);
        if (mListener != null) {
            mListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (mListener != null) {
            mListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (mListener != null) {
            mListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if (mListener != null) {
            mListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
