/*
 * Draws a seven-day sign-in ring: a white 300-degree arc, a coloured arc up to the current day,
 * and a coin icon at each day. The coin is filled or empty depending on whether that day is done.
 * updateData sets the day count and schedules a redraw. All geometry comes from the smaller
 * measured side, so the drawing stays square.
 */
package com.zalbenex.live.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalbenex.live.R;
import com.zalbenex.live.util.DpUtil;

/**
 * 签到view
 *
 */
public class DailySignView extends View {

    private Paint paint;
    private Paint paintBg;
    private Paint pointPaint;
    private int arcWidth;//弧度宽度

    /**
     * Number of days completed. 0 draws no coloured arc and seven empty coins; 7 or more fills
     * every coin.
     */
    private int signPosition;
    private int len;


    public DailySignView(Context context) {
        this(context, null);
    }

    public DailySignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailySignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        arcWidth = DpUtil.dp2px(4);

        paintBg = new Paint();
        paintBg.setColor(Color.WHITE);
        paintBg.setStyle(Paint.Style.STROKE);//设置空心
        paintBg.setStrokeWidth(arcWidth);
        paintBg.setAntiAlias(true);

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.c_E9736A));
        paint.setStyle(Paint.Style.STROKE);//设置空心
        paint.setStrokeWidth(arcWidth);
        paint.setAntiAlias(true);


        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Side of the square drawing area, from which every arc and coin position is derived.
        len = Math.min(widthSize, heightSize);
        setMeasuredDimension(widthSize, heightSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //圆弧的位置
        RectF oval0 = new RectF(arcWidth + DpUtil.dp2px(4), arcWidth + DpUtil.dp2px(4),
                len - arcWidth - DpUtil.dp2px(4), len - arcWidth - DpUtil.dp2px(4));

        // The oval is inset by the stroke width plus 4dp, so the stroke stays inside the square.
        // Angles run clockwise from 3 o'clock, so a 300-degree sweep from 120 leaves a 60-degree
        // gap centred at the bottom.
        canvas.drawArc(oval0, 120, 300, false, paintBg);//小弧形
        canvas.save();

        if (signPosition > 0) {
            // Coin i sits at 120 + 50i degrees, so this sweep reaches the current day's coin and
            // goes 3 degrees past it: day 1 gives 3 and day 7 gives 303.
            int sweepAngle = 3 + (signPosition - 1) * 50;
            canvas.drawArc(oval0, 120, sweepAngle, false, paint);//小弧形
            canvas.save();
        }

        int center = len / 2;
        // The origin moves to the centre, and the 30-degree turn points +y at 120 degrees, the
        // arc's start, so the first coin lands there.
        canvas.translate(center, center);
        canvas.rotate(30);
        for (int i = 0; i < 7; i++) {
            Bitmap bitmap;
            if (i + 1 <= signPosition) {
                bitmap =
                        BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_coin_true);
            } else {
                bitmap =
                        BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_coin_false);
            }
            Matrix matrixZoom = new Matrix();
            // Cancels the total canvas turn of 30 + 50i degrees for coin i, so every icon stays
            // upright.
            matrixZoom.setRotate(-30 + -50f * i);
            canvas.drawBitmap(
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrixZoom, false), -DpUtil.dp2px(18), center - DpUtil.dp2px(19),
                    pointPaint);
            // Advances 50 degrees per day, so the seventh coin sits at 420, that is 60 degrees,
            // the arc's end.
            canvas.rotate(50);

        }


        canvas.restore();
    }

    public void updateData(int signPosition) {
        this.signPosition = signPosition;
        // postInvalidate lets callers update from a non-UI thread.
        postInvalidate();
    }
}
