/*
 * Shows a league's rankings as a horizontal row of category tabs above a pager holding one inner
 * ranking page per category. initUI binds the two views and initData attaches the pager adapter
 * over the shared mViewList. setData needs both to have run first, and it rebuilds the tabs and
 * pages from a SeasonBean. Tapping tab i selects it in the top adapter and moves the pager to page
 * i.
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
import com.zalbenex.live.adapter.BasketballLeagueDataTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.view.BaseFragment;
import com.zalbenex.live.view.PagerBaseAdapterWithInvalidate;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 排名
 **/
public class BasketballLeagueScoreFragment extends BaseFragment {
    /**
     * top部分
     **/
    private RecyclerView rv_top;
    private BasketballLeagueDataTopAdapter mTopAdapter;
    /**
     * bottom部分
     **/
    private NoScrollViewPager mViewPager;

    /**
     * Pages for the pager, one per rank-list entry. This same list instance goes to the pager
     * adapter in initData and is refilled in place by setData.
     */
    private List<Fragment> mViewList = new ArrayList<>();

    private PagerBaseAdapterWithInvalidate mPagerBaseAdapter;

    public static BasketballLeagueScoreFragment newInstance() {
        BasketballLeagueScoreFragment fragment = new BasketballLeagueScoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the football league score layout; initUI expects it to contain rv_top and
        // viewpager.
        return R.layout.fragment_football_league_score;
    }

    @Override
    protected void initUI() {
        rv_top = findViewById(R.id.rv_top);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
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
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // when tabs switch.
        mViewPager.setOffscreenPageLimit(5);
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
        // The list is still empty here; pages appear only once setData fills mViewList and calls
        // setFragments.
        mPagerBaseAdapter = new PagerBaseAdapterWithInvalidate(getChildFragmentManager(), mViewList);
        mViewPager.setAdapter(mPagerBaseAdapter);
    }

    public void setData(SeasonBean bean) {
        // A new top adapter is built on every call, so the click listener and layout manager below
        // are attached again each time.
        mTopAdapter = new BasketballLeagueDataTopAdapter(R.layout.item_football_league_data_top, bean.getRanklist());
        mViewList.clear();
        // One inner fragment per top-list item, keyed by the season source id and that item's
        // scope; three rank entries give pages at indices 0 to 2.
        for (int i = 0; i < mTopAdapter.getItemCount(); i++) {
            mViewList.add(BkLeagueScoreInnerFragment.newInstance(bean.getSourceid(), mTopAdapter.getItem(i).getScope()));
        }
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int mSelectPosition) {
                // Tapping the already-selected tab does nothing. Otherwise the whole list is
                // redrawn so the highlight moves, and the pager jumps to the same index: tapping
                // tab 2 shows page 2.
                if (mSelectPosition != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = mSelectPosition;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(mSelectPosition);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);
        mPagerBaseAdapter.setFragments(mViewList);
        // Jumps to the first page without animation once the pages are replaced.
        mViewPager.setCurrentItem(0, false);
    }
}
