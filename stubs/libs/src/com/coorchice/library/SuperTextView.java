// Stand-in for SuperTextView (com.coorchice.library): the library is not served in a usable form
// here (a JitPack-only artifact), so this small replacement is written from how the app calls it.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn on a rounded rectangle with a solid fill and a stroke. The shape is set from
 * code; no XML attributes are read.
 */
public class SuperTextView extends TextView {

    private final GradientDrawable mShape = new GradientDrawable();
    private int mStrokeColor;
    private float mStrokeWidth;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShape.setShape(GradientDrawable.RECTANGLE);
        mShape.setColor(0);
    }

    /** Fill colour (ARGB). */
    public SuperTextView setSolid(int color) {
        mShape.setColor(color);
        applyShape();
        return this;
    }

    /** Stroke colour (ARGB); drawn once a stroke width is set. */
    public SuperTextView setStrokeColor(int color) {
        mStrokeColor = color;
        mShape.setStroke(Math.round(mStrokeWidth), color);
        applyShape();
        return this;
    }

    /** Stroke width in pixels. */
    public SuperTextView setStrokeWidth(float width) {
        mStrokeWidth = width;
        mShape.setStroke(Math.round(width), mStrokeColor);
        applyShape();
        return this;
    }

    /** Corner radius in pixels. */
    public SuperTextView setCorner(float corner) {
        mShape.setCornerRadius(corner);
        applyShape();
        return this;
    }

    private void applyShape() {
        if (getBackground() != mShape) {
            setBackground(mShape);
        } else {
            mShape.invalidateSelf();
        }
    }
}
