// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view): the library is
// not served in a usable form here (a JCenter-only artifact), so this small replacement is written
// from how the app calls it.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Called when the date shown changes while a wheel turns.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
