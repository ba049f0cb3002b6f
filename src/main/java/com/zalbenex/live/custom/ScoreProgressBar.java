package com.zalbenex.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compares two sides' shares of a statistic: the home share fills from the left in the home
 * colour, the away share from the right in the away colour, over a grey track.
 */
public class ScoreProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mHomeColor;
    private int mAwayColor;
    private float mHomePercent;
    private float mAwayPercent;

    public ScoreProgressBar(Context context) {
        super(context);
    }

    public ScoreProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colours and shares (0 to 1, each clamped) of the two sides. */
    public void setProgress(int homeColor, int awayColor, float homePercent, float awayPercent) {
        mHomeColor = homeColor;
        mAwayColor = awayColor;
        mHomePercent = Math.max(0, Math.min(1, homePercent));
        mAwayPercent = Math.max(0, Math.min(1, awayPercent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        mPaint.setColor(Color.parseColor("#F0F0F0"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        if (mHomePercent > 0) {
            mPaint.setColor(mHomeColor);
            mRect.set(0, 0, w * mHomePercent, h);
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
        if (mAwayPercent > 0) {
            mPaint.setColor(mAwayColor);
            mRect.set(w - w * mAwayPercent, 0, w, h);
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
    }
}
