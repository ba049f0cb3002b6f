// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served in a
// usable form here (a JitPack-only artifact), so this small replacement is written from how the
// app calls it.
package net.lucode.hackware.magicindicator.abs;

/**
 * The view a {@link net.lucode.hackware.magicindicator.MagicIndicator} shows; it follows the pager.
 */
public interface IPagerNavigator {

    /** Called when the indicator starts showing this navigator; builds its views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
