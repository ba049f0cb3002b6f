/*
 * Shows a row of horizontal tabs above a ViewPager with one page per tab; nothing loads until the
 * host calls setData. setData stores the id and the season's source id, then asks the presenter
 * for the tab entries. getDataSuccess rebuilds the tabs and creates one
 * FootballClubDataInnerFragment per entry, in the same order. Each page gets the id, the outer
 * season id and that entry's own season id. Tapping a tab marks it as selected and moves the pager
 * to the same index, so tab i and page i always match.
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
import com.zalbenex.live.presenter.data.FootballClubMatchPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubMatchView;

import java.util.ArrayList;
import java.util.List;

public class FootballClubDataFragment extends MvpFragment<FootballClubMatchPresenter> implements FootballClubMatchView {

    public static FootballClubDataFragment newInstance() {
        FootballClubDataFragment fragment = new FootballClubDataFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FootballClubMatchPresenter createPresenter() {
        return new FootballClubMatchPresenter(this);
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
     * the pager adapter.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private FootballClubMatchTopAdapter mTopAdapter;
    /**
     * mId and mSeasonId are set in setData before the request, so they are ready when
     * getDataSuccess builds the pages.
     */
    private int mId;
    private int mSeasonId;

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
     * tabs and pages.
     */
    public void setData(int id, SeasonBean seasonBean) {
        mId = id;
        // The season source id is kept because every page needs it as well as the entry's own
        // season id.
        mSeasonId = seasonBean.getSourceid();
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
        // Each page receives two season values: mSeasonId from setData and getSeason_id() from its
        // own entry.
        for (int i = 0; i < list.size(); i++) {
            mViewList.add(FootballClubDataInnerFragment.newInstance(mId, mSeasonId, list.get(i).getSeason_id()));
        }
        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected tab does nothing. Any other tab updates the highlight and
                // then moves the pager to the same index.
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);
        // Removing the listener kept from the previous reply stops repeated replies from stacking
        // listeners. On the first reply the field is still null.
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
        // The limit equals the page count, so every page stays loaded once created. With no tabs,
        // ViewPager raises 0 to its minimum of 1.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.setScroll(false);
        // The same remove-then-add pattern replaces the previous reply's listener.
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
        // A new adapter is set on every reply. getItem hands back the prebuilt fragment at that
        // position, and the child fragment manager places the pages under this fragment.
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
