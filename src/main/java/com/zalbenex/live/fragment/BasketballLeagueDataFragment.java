/*
 * Builds a tab strip of four labels over a pager of four inner list fragments, created with types
 * 0 to 3 so that tab index and page index match. Tapping a tab records it on the top adapter's
 * mSelectPosition, redraws the strip and moves the pager to the same index. updateData passes a
 * season id to every page, and each page then loads its own list. mViewList is created only in
 * initData, so updateData needs initData to have run first.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballLeagueDataTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.view.BaseFragment;
import com.zalbenex.live.view.PagerBaseAdapterWithInvalidate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 篮球联赛数据
 */

public class BasketballLeagueDataFragment extends BaseFragment {
    private RecyclerView rv_top;
    private NoScrollViewPager mViewPager;
    private FootballLeagueDataTopAdapter mTopAdapter;
    private List<Fragment> mViewList;
    private PagerBaseAdapterWithInvalidate mPagerBaseAdapter;
    private int mSeasonId;

    public static BasketballLeagueDataFragment newInstance() {
        BasketballLeagueDataFragment fragment = new BasketballLeagueDataFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_league_data;
    }

    @Override
    protected void initUI() {
        rv_top = findViewById(R.id.rv_top);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // The four labels sit at positions 0 to 3, the same indexes as the pages added below. The
        // click handler passes the tapped position straight to setCurrentItem, so the order of
        // labels and pages must stay the same.
        mTopAdapter = new FootballLeagueDataTopAdapter(R.layout.item_football_league_data_top, Arrays.asList(getString(R.string.league_data_text7), getString(R.string.rangfen), getString(R.string.total_score), getString(R.string.single_double2)));
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int lastSelectPosition) {
                // The parameter holds the tapped position. Tapping the tab that is already
                // selected does nothing, so it neither redraws the strip nor reloads the page.
                if (lastSelectPosition != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = lastSelectPosition;
                    // Every item is redrawn so that the old tab and the new tab both show the new
                    // mSelectPosition.
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(lastSelectPosition);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewList = new ArrayList<>();
        // The type argument is the page's index and chooses that page's header and sort columns.
        mViewList.add(BasketballLeagueDataInnerFragment.newInstance(0));
        mViewList.add(BasketballLeagueDataInnerFragment.newInstance(1));
        mViewList.add(BasketballLeagueDataInnerFragment.newInstance(2));
        mViewList.add(BasketballLeagueDataInnerFragment.newInstance(3));
        // A limit of 4 is more than the three neighbours any page can have, so all four pages stay
        // alive when tabs switch.
        mViewPager.setOffscreenPageLimit(4);
        // With scrolling off, the setCurrentItem call in the tab handler is the only page change
        // this file makes.
        mViewPager.setScroll(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The child fragment manager is used because the pages are nested inside this fragment.
        mPagerBaseAdapter = new PagerBaseAdapterWithInvalidate(getChildFragmentManager(), mViewList);
        mViewPager.setAdapter(mPagerBaseAdapter);
    }

    /**
     * Fans the season out to all four pages. Each page sends its own request with its own type and
     * current sort order.
     */
    public void updateData(int seasonId) {
        mSeasonId = seasonId;
        for (int i = 0; i < mViewList.size(); i++) {
            ((BasketballLeagueDataInnerFragment) mViewList.get(i)).updateData(seasonId);
        }
    }
}
