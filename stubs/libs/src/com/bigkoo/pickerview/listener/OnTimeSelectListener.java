// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view): the library is
// not served in a usable form here (a JCenter-only artifact), so this small replacement is written
// from how the app calls it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when a date is confirmed with the submit button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
