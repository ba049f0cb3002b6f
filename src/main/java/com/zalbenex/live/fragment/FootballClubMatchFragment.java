/*
 * Hosts a row of season filters above a pager of match pages for one club. The club id arrives
 * through setData, not the arguments, and setData triggers the presenter request. getDataSuccess
 * then builds one inner fragment per returned filter entry, wires the filter row to switch pages,
 * and installs a fresh pager adapter. Swiping is turned off, so taps on the filter row are the
 * only way to change page.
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
import com.zalbenex.live.presenter.data.FootballClubMatchPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.FootballClubMatchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队比赛外壳
 */
public class FootballClubMatchFragment extends MvpFragment<FootballClubMatchPresenter> implements FootballClubMatchView {

    private int mId;
    private FootballClubMatchTopAdapter mTopAdapter;
    private List<Fragment> mViewList = new ArrayList<>();
    private RecyclerView rv_top;
    private NoScrollViewPager mViewPager;
    /**
     * Kept in fields so each getDataSuccess call can remove the previous listener before adding
     * its new one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener, mScrollPageChangeListener;

    /**
     * The bundle stays empty, because the club id and season are supplied later through setData.
     */
    public static FootballClubMatchFragment newInstance() {
        FootballClubMatchFragment fragment = new FootballClubMatchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_match;
    }

    @Override
    protected FootballClubMatchPresenter createPresenter() {
        return new FootballClubMatchPresenter(this);
    }

    @Override
    protected void initUI() {
        rv_top = findViewById(R.id.rv_top);
        mViewPager = findViewById(R.id.viewpager);
    }

    /**
     * Calls mvpPresenter, so it must run only after the presenter exists. The season is passed to
     * the request as its source id.
     */
    public void setData(int id, SeasonBean seasonBean) {
        mId = id;
        mvpPresenter.getData(mId, seasonBean.getSourceid());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void getDataSuccess(List<ClubMatchFilterBean> list) {
        List<ClubMatchFilterBean> topList = list;
        // A null answer is treated as an empty list, which gives an empty filter row and a pager
        // with no pages.
        if (topList == null) {
            topList = new ArrayList<>();
        }
        mTopAdapter = new FootballClubMatchTopAdapter(R.layout.item_football_league_data_top, topList);
        // Clearing first makes a repeated answer replace the pages rather than add to them. Each
        // page gets the club id and its entry's season id; three entries give three pages, with
        // page i showing the season of entry i.
        mViewList.clear();
        for (int i = 0; i < topList.size(); i++) {
            mViewList.add(FootballClubMatchInnerFragment.newInstance(mId, topList.get(i).getSeason_id()));
        }

        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the already selected entry is ignored. Otherwise the selection index
                // moves, the row redraws and the pager jumps to the same index, which matches
                // because pages were built in list order.
                if (position != mTopAdapter.mSelectPosition) {
                    mTopAdapter.mSelectPosition = position;
                    mTopAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });

        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);


        // Removing before adding keeps at most one of each listener registered across repeated
        // answers.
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

        // Keeps every page alive so switching seasons does not rebuild a page; with three seasons
        // the limit is 3. ViewPager raises any limit below 1 to 1, which covers an empty list.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        mViewPager.setScroll(false);
        mViewPager.removeOnPageChangeListener(mScrollPageChangeListener);
        mViewPager.addOnPageChangeListener(mScrollPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        // A new adapter is set on every answer, so the pager reads the rebuilt mViewList from its
        // first page.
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

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
