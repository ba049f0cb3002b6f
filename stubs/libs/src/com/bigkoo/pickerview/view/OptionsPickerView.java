// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view): the library is
// not served in a usable form here (a JCenter-only artifact), so this small replacement is written
// from how the app calls it.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker over one list, or over a list and, for each of its items, a second list. Items show
 * as their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private List<List<T>> mOptions2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mWheel1 = new WheelView(context);
        mWheel2 = new WheelView(context);
        for (WheelView wheel : new WheelView[]{mWheel1, mWheel2}) {
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        mWheel2.setVisibility(View.GONE);
        mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mOptions2 != null) {
                    mWheel2.setCurrentItem(0);
                    mWheel2.setItems(texts(newVal < mOptions2.size() ? mOptions2.get(newVal) : null));
                }
            }
        });
        setWheels(row);
    }

    private static List<String> texts(List<?> items) {
        List<String> list = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    /** Shows options1 and, when options2 is given, the sub-list of the chosen item beside it. */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions2 = options2;
        mWheel1.setItems(texts(options1));
        mWheel1.setCurrentItem(mPickerOptions.option1);
        mWheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        if (options2 != null) {
            int first = mWheel1.getCurrentItem();
            mWheel2.setItems(texts(first < options2.size() ? options2.get(first) : null));
            mWheel2.setCurrentItem(mPickerOptions.option2);
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getCurrentItem(),
                    mOptions2 == null ? 0 : mWheel2.getCurrentItem(), 0, v);
        }
    }
}
