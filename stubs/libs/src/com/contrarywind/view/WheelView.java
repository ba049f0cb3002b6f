// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view): the library is
// not served in a usable form here (a JCenter-only artifact), so this small replacement is written
// from how the app calls it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One wheel of a picker: a NumberPicker over a list of texts, chosen by index, with two divider
 * lines around the selected row.
 */
public class WheelView extends NumberPicker {

    /** How wide the divider lines are: the whole wheel, or its middle two thirds. */
    public enum DividerType {
        FILL, WRAP
    }

    private final Paint mDividerPaint = new Paint();
    private DividerType mDividerType = DividerType.FILL;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(0);
        }
        mDividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mDividerPaint.setColor(0xFFD5D5D5);
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        mDividerType = type;
        invalidate();
    }

    /** Shows these texts, keeping the selected index where it still fits. */
    public void setItems(List<String> items) {
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        int keep = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.min(keep, values.length - 1));
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float inset = mDividerType == DividerType.WRAP ? getWidth() / 6f : 0;
        float top = getHeight() / 3f;
        float bottom = getHeight() * 2 / 3f;
        canvas.drawLine(inset, top, getWidth() - inset, top, mDividerPaint);
        canvas.drawLine(inset, bottom, getWidth() - inset, bottom, mDividerPaint);
    }
}
