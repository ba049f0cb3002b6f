package com.zalbenex.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn tilted by a number of degrees around its centre (e.g. a corner label).
 */
public class LeanTextView extends AppCompatTextView {

    private int mDegrees;

    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tilt; negative turns it anticlockwise. */
    public void setDegrees(int degrees) {
        if (mDegrees != degrees) {
            mDegrees = degrees;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(mDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
