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
import java.util.Calendar;
import java.util.List;

/**
 * A date and time picker: wheels for year (1900 to 2100), month, day, hour, minute and second,
 * shown as the options' type says. The wheels carry the app's ids named year, month, day, hour,
 * min and second when the app defines them, so callers can find and hide them.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] mWheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == mWheels[0] || picker == mWheels[1]) {
                    updateDays();
                }
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime().getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setId(idNamed(IDS[i]));
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener(changed);
            mWheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        mWheels[0].setItems(numbers(START_YEAR, END_YEAR, options.labels[0]));
        mWheels[1].setItems(numbers(1, 12, options.labels[1]));
        mWheels[3].setItems(numbers(0, 23, options.labels[3]));
        mWheels[4].setItems(numbers(0, 59, options.labels[4]));
        mWheels[5].setItems(numbers(0, 59, options.labels[5]));
        setWheels(row);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(label == null ? String.valueOf(i) : i + label);
        }
        return list;
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        mWheels[2].setItems(numbers(1, days, mPickerOptions.labels[2]));
    }

    /** Turns the wheels to this date (clamped to the years shown). */
    public void setDate(Calendar date) {
        int year = Math.max(START_YEAR, Math.min(END_YEAR, date.get(Calendar.YEAR)));
        mWheels[0].setCurrentItem(year - START_YEAR);
        mWheels[1].setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        mWheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        mWheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        mWheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        mWheels[5].setCurrentItem(date.get(Calendar.SECOND));
    }

    /** The date the wheels show. */
    private Calendar getTime() {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(),
                mWheels[2].getCurrentItem() + 1, mWheels[3].getCurrentItem(),
                mWheels[4].getCurrentItem(), mWheels[5].getCurrentItem());
        return time;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime().getTime(), v);
        }
    }
}
