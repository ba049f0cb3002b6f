// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the library is not served in a
// usable form here (a JitPack-only artifact), so this small replacement is written from how the
// app calls it.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties a {@link MagicIndicator} to a ViewPager.
 */
public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    /** Forwards the pager's page events to the indicator, and selects the pager's current page. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
