// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served in a
// usable form here (a JitPack-only artifact), so this small replacement is written from how the
// app calls it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies the titles and the indicator of a
 * {@link net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator}.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    /** The title at an index; it must be a View to be shown. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Makes the navigator rebuild its titles. */
    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
