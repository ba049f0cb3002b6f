/*
 * Builds a pager of four ranking pages with a row of text tabs above it. initData fills two
 * parallel lists, titles and fragments, in the same order. Both the tab navigator and the pager
 * adapter read their counts and items from these lists, so tab i always belongs to page i. Tapping
 * a tab moves the pager, and ViewPagerHelper carries the pager's scrolling and selection back to
 * the tabs.
 */
package com.zalbenex.live.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.R;
import com.zalbenex.live.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The data tab's ranking page: national team rankings (football men and women, basketball) and
 * the club ranking, one DataRankingInnerFragment each.
 */
public class DataRankingFragment extends BaseFragment {

    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Parallel to mViewList: entry i is the title of page i, so both lists must grow together.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mViewList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_ranking;
    }

    @Override
    protected void initUI() {
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // Cleared first, so that if initData runs again the lists start empty instead of holding
        // two sets of pages.
        mTitles.clear();
        mViewList.clear();
        mTitles.add(getString(R.string.ranking_football_men));
        // The arguments are listType, type and sex. This page uses 0, 0, 0; the next two change
        // only sex to 1 and then only type to 1; the last uses listType 1, which the inner
        // fragment treats as the club ranking.
        mViewList.add(DataRankingInnerFragment.newInstance(0, 0, 0));
        mTitles.add(getString(R.string.ranking_football_women));
        mViewList.add(DataRankingInnerFragment.newInstance(0, 0, 1));
        mTitles.add(getString(R.string.ranking_basketball));
        mViewList.add(DataRankingInnerFragment.newInstance(0, 1, 0));
        mTitles.add(getString(R.string.ranking_club));
        mViewList.add(DataRankingInnerFragment.newInstance(1, 0, 0));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Plain text tabs whose color switches between the normal and the selected color,
                // with text size 14.
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_333333));
                titleView.setSelectedColor(getResources().getColor(R.color.c_E9736A));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab's index is also the page's position in the pager, because both
                        // read from the same parallel lists.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the tabs, so only the title colors show which tab is
                // selected.
                return null;
            }
        });
        // Uses the child fragment manager because the pages are nested inside this fragment.
        // getItem hands back the instances made in initData instead of creating new ones.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager's page-change events to the indicator, so swiping between pages also
        // updates the selected tab.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
