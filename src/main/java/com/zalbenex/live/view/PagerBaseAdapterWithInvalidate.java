/*
 * Fragment pager adapter whose whole fragment list can be replaced at runtime: setFragments
 * removes the old fragments from the manager, swaps the list and notifies, and getItemPosition
 * forces every page to be rebuilt.
 */
package com.zalbenex.live.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 介绍:可以刷新Fragment的Adapter
 */

public class PagerBaseAdapterWithInvalidate extends FragmentStatePagerAdapter {

    FragmentManager fm;
    private List<Fragment> mFragments;

    public PagerBaseAdapterWithInvalidate(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        int count = mFragments.size();
        // Positions past the end fall back to the last fragment, e.g. count 3, position 5 returns
        // index 2.
        if (position >= count) {
            return mFragments.get(count - 1);
        }
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /*刷新当前数据源*/
    public void setFragments(List<Fragment> fragments) {
        if (this.mFragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mFragments) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removals now, so the old fragments are gone before the new list is
            // installed.
            fm.executePendingTransactions();
        }
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every item as gone makes notifyDataSetChanged recreate all pages from getItem.
        return POSITION_NONE;
    }
}
