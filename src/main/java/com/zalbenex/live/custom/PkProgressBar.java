/*
 * Draws a two-colour split bar with 5dp rounded corners: a left rectangle growing from the left
 * edge and a right one filling the rest up to the right edge. onSizeChanged collapses both to zero
 * width at their own edges, and setProgress moves their shared boundary and requests a redraw.
 */
package com.zalbenex.live.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalbenex.live.R;
import com.zalbenex.live.util.DpUtil;

/**
 * PK进度条
 */
public class PkProgressBar extends View {

    private Paint mLeftPaint;
    private Paint mRightPaint;
    private RectF mLeftRect;
    private RectF mRightRect;
    /**
     * View width in pixels from the last onSizeChanged; zero before the first layout, so an
     * earlier setProgress puts the boundary at 0 and nothing visible is drawn.
     */
    private int mWidth;

    public PkProgressBar(Context context) {
        this(context, null);
    }

    public PkProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLeftPaint = new Paint();
        mLeftPaint.setAntiAlias(true);
        mLeftPaint.setDither(true);
        mLeftPaint.setStyle(Paint.Style.FILL);
        mLeftPaint.setColor(getContext().getResources().getColor(R.color.c_FF783C));
        mRightPaint = new Paint();
        mRightPaint.setAntiAlias(true);
        mRightPaint.setDither(true);
        mRightPaint.setStyle(Paint.Style.FILL);
        mRightPaint.setColor(getContext().getResources().getColor(R.color.c_526DFF));
        mLeftRect = new RectF();
        mRightRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Any earlier progress is discarded here, so after a resize the bar stays empty until
        // setProgress is called again.
        mWidth = w;
        mLeftRect.left = 0;
        mLeftRect.right = 0;
        mLeftRect.top = 0;
        mLeftRect.bottom = h;
        mRightRect.top = 0;
        mRightRect.left = w;
        mRightRect.right = w;
        mRightRect.bottom = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(mLeftRect,DpUtil.dp2px(5),DpUtil.dp2px(5),mLeftPaint);
        canvas.drawRoundRect(mRightRect,DpUtil.dp2px(5),DpUtil.dp2px(5),mRightPaint);
    }

    public void setProgress(float value, float total) {
        // value is the left side's fraction of the width, truncated to whole pixels: width 300 and
        // value 0.4 give progress 120, so the left bar spans 0 to 120 and the right bar 120 to
        // 300.
        int progress = (int) ((value) * mWidth);
        // A progress of 0 puts the right bar's left edge at 0 when total (the right side's share) is
        // positive, and back at the right end, as before the first value, when neither side has one.
        if (progress > 0 || total > 0) {
            mRightRect.left = progress;
        } else {
            mRightRect.left = mWidth;
        }
        mLeftRect.right = progress;
        invalidate();
    }
}
