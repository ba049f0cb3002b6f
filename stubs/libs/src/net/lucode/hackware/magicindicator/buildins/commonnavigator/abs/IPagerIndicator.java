// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served in a
// usable form here (a JitPack-only artifact), so this small replacement is written from how the
// app calls it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected title of a
 * {@link net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator} (a View
 * laid over the titles).
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title, in this indicator's coordinates, after every layout. */
    void onPositionDataProvide(List<Rect> positions);
}
