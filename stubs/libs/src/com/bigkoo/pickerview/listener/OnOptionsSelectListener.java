// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view): the library is
// not served in a usable form here (a JCenter-only artifact), so this small replacement is written
// from how the app calls it.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when options are confirmed with the submit button: the index chosen in each column (0
 * for a column that is not shown).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
