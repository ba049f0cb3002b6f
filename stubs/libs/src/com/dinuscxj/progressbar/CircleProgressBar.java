// Stand-in for CircleProgressBar (com.dinuscxj.progressbar): the library is not served in a usable
// form here (no metadata in the registry), so this small replacement is written from how the app
// calls it.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: a light full circle with an arc over it covering progress/max of the turn, starting at
 * the start degree (clockwise from 3 o'clock; -90 is the top) and shaded from the start colour to
 * the end colour.
 */
public class CircleProgressBar extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;
    private int mStartColor = 0xFF4FC3F7;
    private int mEndColor = 0xFF4FC3F7;
    private int mStartDegree = -90;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(stroke);
        mBackgroundPaint.setColor(0xFFE0E0E0);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        mStartColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        mEndColor = color;
        invalidate();
    }

    public void setStartDegree(int startDegree) {
        mStartDegree = startDegree;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mProgressPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float size = Math.min(mRect.width(), mRect.height());
        mRect.inset((mRect.width() - size) / 2, (mRect.height() - size) / 2);
        canvas.drawArc(mRect, 0, 360, false, mBackgroundPaint);
        if (mMax <= 0 || mProgress <= 0) {
            return;
        }
        float sweep = 360f * Math.min(mProgress, mMax) / mMax;
        SweepGradient shader = new SweepGradient(mRect.centerX(), mRect.centerY(),
                new int[]{mStartColor, mEndColor}, new float[]{0f, sweep / 360f});
        Matrix matrix = new Matrix();
        matrix.setRotate(mStartDegree, mRect.centerX(), mRect.centerY());
        shader.setLocalMatrix(matrix);
        mProgressPaint.setShader(shader);
        canvas.drawArc(mRect, mStartDegree, sweep, false, mProgressPaint);
    }
}
