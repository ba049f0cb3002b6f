/*
 * Shows a season's standings as tabs over a pager of inner score fragments, one page per tab.
 * setData builds both the tab row and the page list from the season bean. Tapping a tab marks it
 * in the top adapter and moves the pager to the same index; this is the only way to change pages,
 * because swiping is turned off. The pager adapter is created on the first setData call, and later
 * calls only replace its fragments and reset the page to 0.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballLeagueDataTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.view.BaseFragment;
import com.zalbenex.live.view.PagerBaseAdapterWithInvalidate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FootballLeagueScoreFragment extends BaseFragment {
    public static FootballLeagueScoreFragment newInstance() {
        FootballLeagueScoreFragment fragment = new FootballLeagueScoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private FootballLeagueDataTopAdapter mTopAdapter;
    private RecyclerView rv_top;
    private NoScrollViewPager mViewPager;
    private PagerBaseAdapterWithInvalidate mPagerBaseAdapter;
    /**
     * Pages for the pager, cleared and refilled by each setData; each page's index matches its
     * tab's index.
     */
    private List<Fragment> mViewList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_league_score;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
        rv_top = findViewById(R.id.rv_top);
        mViewPager = findViewById(R.id.viewpager);
    }

    /**
     * Requires initUI to have run, since it uses rv_top and mViewPager. A season with is_group 0
     * gets three tabs (total, home, away) backed by inner fragments of type 0, 1 and 2. Any other
     * value gets a single tab named after the group, or blank if the name is empty, with one type
     * 0 page.
     */
    public void setData(SeasonBean bean) {
        if (bean.getIs_group() == 0) {
            //不分组
            mTopAdapter = new FootballLeagueDataTopAdapter(R.layout.item_football_league_data_top,
                    Arrays.asList(getString(R.string.total_list), getString(R.string.home_court), getString(R.string.away_court)));
            mViewList.clear();
            mViewList.add(FbLeagueScoreInnerFragment.newInstance(bean.getSourceid(), 0));
            mViewList.add(FbLeagueScoreInnerFragment.newInstance(bean.getSourceid(), 1));
            mViewList.add(FbLeagueScoreInnerFragment.newInstance(bean.getSourceid(), 2));
        } else {
            String group_name = "";
            if (!TextUtils.isEmpty(bean.getGroup_name())) {
                group_name = bean.getGroup_name();
            }
            mTopAdapter = new FootballLeagueDataTopAdapter(R.layout.item_football_league_data_top,
                    Arrays.asList(group_name));
            mViewList.clear();
            mViewList.add(FbLeagueScoreInnerFragment.newInstance(bean.getSourceid(), 0));
        }
        // Selection and page change happen only when a different tab is tapped; tapping the
        // selected tab does nothing.
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        // The tabs scroll horizontally, and the top adapter is rebuilt on every call.
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);
        if (mPagerBaseAdapter == null) {
            // Keeps every page alive. The limit is set only on the first call, so it stays at that
            // call's page count of 3 or 1.
            mViewPager.setOffscreenPageLimit(mViewList.size());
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
            mPagerBaseAdapter = new PagerBaseAdapterWithInvalidate(getChildFragmentManager(), mViewList);
            mViewPager.setAdapter(mPagerBaseAdapter);
        } else {
            // A later season replaces the pages and starts again on its first page.
            mPagerBaseAdapter.setFragments(mViewList);
            mViewPager.setCurrentItem(0);
        }
    }
}
