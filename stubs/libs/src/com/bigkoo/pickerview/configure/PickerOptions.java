// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view): the library is
// not served in a usable form here (a JCenter-only artifact), so this small replacement is written
// from how the app calls it.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * The settings a picker builder collects and its picker view reads.
 */
public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;

    public boolean isDialog;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int bgColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    /** Which of year, month, day, hour, minute, second wheels are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The unit after each of the six time wheels' numbers. */
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public Calendar date;

    public int option1;
    public int option2;

    /** Accepted for the builder; the NumberPicker wheels always show three rows, evenly spaced. */
    public int itemsVisibleCount = 3;
    public float lineSpacingMultiplier = 1f;
    public boolean isAlphaGradient;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
