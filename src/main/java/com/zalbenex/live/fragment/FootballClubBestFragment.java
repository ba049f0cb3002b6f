/*
 * Shows a row of horizontal tabs above a ViewPager with one page per tab; nothing loads until the
 * host calls setData. setData stores the id and asks the presenter for data using the season's
 * source id. getDataSuccess rebuilds the tabs from the returned entries and creates one
 * FbClubBestInnerFragment per entry, in the same order, each keyed by the id and that entry's
 * season id. Tapping a tab marks it as selected and moves the pager to the same index, so tab i
 * and page i always match.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.zalbenex.live.presenter.data.FootballClubBestPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubBestView;

import java.util.ArrayList;
import java.util.List;

public class FootballClubBestFragment extends MvpFragment<FootballClubBestPresenter> implements FootballClubBestView {

    public static FootballClubBestFragment newInstance() {
        FootballClubBestFragment fragment = new FootballClubBestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FootballClubBestPresenter createPresenter() {
        return new FootballClubBestPresenter(this);
    }

    private RecyclerView rv_top;
    /**
     * Pages are changed through setCurrentItem when a tab is tapped; setScroll(false) is called on
     * this pager in getDataSuccess.
     */
    private NoScrollViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener, mScrollPageChangeListener;
    /**
     * Holds the page fragments in tab order. It is cleared and refilled on every reply and read by
     * the pager adapter's getItem and getCount.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private FootballClubMatchTopAdapter mTopAdapter;
    /**
     * Kept so that getDataSuccess can pass the id on to every page it creates.
     */
    private int mId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_data;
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
     * seasonBean must not be null. Each call starts a new request, and every reply rebuilds the
     * tabs and pages from scratch.
     */
    public void setData(int id, SeasonBean seasonBean) {
        mId = id;
        mvpPresenter.getData(mId, seasonBean.getSourceid());
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(List<ClubMatchFilterBean> list) {
        // A null reply is treated as empty, which gives no tabs and no pages.
        if (list == null) {
            list = new ArrayList<>();
        }
        mTopAdapter = new FootballClubMatchTopAdapter(R.layout.item_football_league_data_top, list);
        mViewList.clear();
        // One page is created per entry, in the same order, so the tab position and the page
        // position refer to the same entry.
        for (int i = 0; i < list.size(); i++) {
            mViewList.add(FbClubBestInnerFragment.newInstance(mId, list.get(i).getSeason_id()));
        }
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing. Any other tab updates the
                // highlight and then moves the pager to the same index.
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);
        // Removing the listener kept from the previous reply stops listeners from piling up when
        // getDataSuccess runs again. On the first reply the field is still null.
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
        // The limit equals the page count, so every page stays loaded once created; for 4 tabs it
        // is 4. With no tabs, ViewPager raises 0 to its minimum of 1.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.setScroll(false);
        // The same remove-then-add pattern applies here: it replaces the previous reply's listener
        // instead of adding a second one.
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
        // A new adapter is set on every reply over the shared mViewList. getItem returns the
        // instance already built at that position, and the child fragment manager places the pages
        // under this fragment.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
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

}
