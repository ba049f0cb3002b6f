/*
 * Shows a horizontal row of filter tabs above a pager whose scrolling is switched off, with one
 * BasketballClubDataInnerFragment per filter item. setData records the id and season sourceid and
 * asks the presenter for the filters. getDataSuccess rebuilds the pages first, then the tabs,
 * listeners and pager adapter. Tapping a different tab moves the pager to the matching page.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballClubMatchTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.model.ClubMatchFilterBean;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.presenter.data.BasketballClubMatchPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubMatchView;

import java.util.ArrayList;
import java.util.List;

public class BasketballClubDataFragment extends MvpFragment<BasketballClubMatchPresenter> implements FootballClubMatchView {

    private RecyclerView rv_top;
    private NoScrollViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener, mScrollPageChangeListener;
    private List<Fragment> mViewList = new ArrayList<>();
    private FootballClubMatchTopAdapter mTopAdapter;
    private int mId;
    /**
     * Season sourceid from the last setData call, passed to every page built afterwards.
     */
    private int mSeasonId;

    public static BasketballClubDataFragment newInstance() {
        BasketballClubDataFragment fragment = new BasketballClubDataFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_data;
    }

    @Override
    protected BasketballClubMatchPresenter createPresenter() {
        return new BasketballClubMatchPresenter(this);
    }

    @Override
    protected void initUI() {
        rv_top = findViewById(R.id.rv_top);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {

    }

    /**
     * seasonBean must be non-null; only its sourceid is kept.
     */
    public void setData(int id, SeasonBean seasonBean) {
        mId = id;
        mSeasonId = seasonBean.getSourceid();
        mvpPresenter.getData(id, seasonBean.getSourceid());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(List<ClubMatchFilterBean> list) {
        // A null result is treated as empty, leaving the pager with no pages.
        if (list == null) {
            list = new ArrayList<>();
        }
        mTopAdapter = new FootballClubMatchTopAdapter(R.layout.item_football_league_data_top, list);
        // Pages are rebuilt from scratch on each load, in the same order as the tabs.
        mViewList.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each page gets three values: the id and season sourceid from setData, and that
            // filter item's own season id.
            mViewList.add(BasketballClubDataInnerFragment.newInstance(mId, mSeasonId, list.get(i).getSeason_id()));
        }
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tab position equals page position because both lists come from the same filter
                // list; re-tapping the selected tab does nothing.
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);

        // The previous listener is removed before the new one is added, so repeated loads do not
        // pile up listeners.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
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
        // A limit equal to the page count keeps every page's view attached once it has been
        // created.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        // Paging is driven by the tab click handler, which calls setCurrentItem.
        mViewPager.setScroll(false);
        mViewPager.removeOnPageChangeListener(mScrollPageChangeListener);
        mViewPager.addOnPageChangeListener(mScrollPageChangeListener = new ViewPager.OnPageChangeListener() {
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
        // A new adapter is set on each load and reads mViewList directly, so the page count always
        // equals the tab count.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

        });
    }

    /**
     * Failures are ignored; earlier tabs and pages stay as they were.
     */
    @Override
    public void getDataFail(String msg) {

    }
}
