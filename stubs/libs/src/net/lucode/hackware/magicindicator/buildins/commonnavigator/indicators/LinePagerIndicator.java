// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served in a
// usable form here (a JitPack-only artifact), so this small replacement is written from how the
// app calls it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the strip, under the selected title, sliding with the pager.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title, less the x offset at each end. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line has the fixed width of {@link #setLineWidth(float)}, centred on the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    private List<Rect> mPositions = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mXOffset;
    private float mYOffset;
    private float mRoundRadius;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        // This stub accepts only modes 0 and 2 and throws for anything else, including mode 1,
        // which MagicIndicator's LinePagerIndicator accepts as MODE_WRAP_CONTENT to size the line
        // to the title's content.
        if (mode != MODE_MATCH_EDGE && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** Colours by page index, repeating; the colour blends while the pager moves. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    private float left(Rect r) {
        return mMode == MODE_EXACTLY ? r.left + (r.width() - mLineWidth) / 2 : r.left + mXOffset;
    }

    private float right(Rect r) {
        return mMode == MODE_EXACTLY ? r.left + (r.width() + mLineWidth) / 2 : r.right - mXOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        Rect current = mPositions.get(Math.min(Math.max(mPosition, 0), last));
        Rect next = mPositions.get(Math.min(Math.max(mPosition + 1, 0), last));
        float l = left(current) + (left(next) - left(current)) * mOffset;
        float r = right(current) + (right(next) - right(current)) * mOffset;
        float bottom = getHeight() - mYOffset;
        mLineRect.set(l, bottom - mLineHeight, r, bottom);
        if (!mColors.isEmpty()) {
            int from = mColors.get(Math.abs(mPosition) % mColors.size());
            int to = mColors.get(Math.abs(mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) mArgb.evaluate(mOffset, from, to));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        mPositions = positions;
        invalidate();
    }
}
