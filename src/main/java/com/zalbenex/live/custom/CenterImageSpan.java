/*
 * An ImageSpan whose draw override centres the drawable vertically on the surrounding text,
 * placing it without consulting the alignment passed to the constructor.
 */
package com.zalbenex.live.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;

public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public CenterImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenterImageSpan(Context context, @DrawableRes int resourceId,
                           int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative, so the average of y+descent and y+ascent is the text's vertical
        // midpoint, and subtracting half the drawable's height centres the image on it. E.g.
        // y=100, ascent -30, descent 8, bounds bottom 40: (108+70)/2 - 20 = 69.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
