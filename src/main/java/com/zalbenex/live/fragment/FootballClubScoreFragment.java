/*
 * Shows standings per competition for a club and season chosen from outside. A caller invokes
 * setData, and the presenter answers through getDataSuccess. That answer builds a horizontal chip
 * row plus one inner page per competition in the pager. Chips and pages share positions, so a
 * tapped chip moves the pager to the same index. Nothing loads until setData is called, and that
 * needs the fragment's presenter to exist.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.FootballClubScoreTopAdapter;
import com.zalbenex.live.custom.NoScrollViewPager;
import com.zalbenex.live.model.ClubScoreFilterBean;
import com.zalbenex.live.model.SeasonBean;
import com.zalbenex.live.presenter.data.FootballClubScorePresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.PagerBaseAdapterWithInvalidate;
import com.zalbenex.live.view.data.FootballClubScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * A football club's standings tab: one page of standings per competition the club played in the
 * chosen season.
 */
public class FootballClubScoreFragment extends MvpFragment<FootballClubScorePresenter> implements FootballClubScoreView {

    private RecyclerView rv_top;
    private NoScrollViewPager mViewPager;
    private PagerBaseAdapterWithInvalidate mPagerAdapter;

    public static FootballClubScoreFragment newInstance() {
        FootballClubScoreFragment fragment = new FootballClubScoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_club_data;
    }

    @Override
    protected FootballClubScorePresenter createPresenter() {
        return new FootballClubScorePresenter(this);
    }

    @Override
    protected void initUI() {
        rv_top = findViewById(R.id.rv_top);
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setScroll(false);
    }

    @Override
    protected void initData() {
    }

    /**
     * Loads the competitions of club id in the season.
     */
    public void setData(int id, SeasonBean bean) {
        // Sends the season's source id rather than the bean itself; bean must not be null.
        mvpPresenter.getData(id, bean.getSourceid());
    }

    @Override
    public void getDataSuccess(List<ClubScoreFilterBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A new chip adapter is built for every result, so the chip selection is not carried over
        // from the previous season.
        final FootballClubScoreTopAdapter topAdapter = new FootballClubScoreTopAdapter(R.layout.item_football_league_data_top, list);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the chip already selected does nothing. Otherwise chip i selects page
                // i, since pages are built in the same order as the list.
                if (position != topAdapter.mSelectPosition) {
                    topAdapter.mSelectPosition = position;
                    topAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(topAdapter);
        List<Fragment> pages = new ArrayList<>();
        for (ClubScoreFilterBean bean : list) {
            pages.add(FbClubScoreInnerFragment.newInstance(bean.getSeason_id()));
        }
        // With no competitions, the old pages are cleared if a pager adapter exists. If none
        // exists yet, the pager stays without an adapter.
        if (pages.isEmpty()) {
            if (mPagerAdapter != null) {
                mPagerAdapter.setFragments(pages);
            }
            return;
        }
        // Keeps all pages created while off screen; for 3 competitions the limit is 3.
        mViewPager.setOffscreenPageLimit(pages.size());
        // The first non-empty result creates and attaches the pager adapter. Later results hand it
        // the new pages and jump back to page 0.
        if (mPagerAdapter == null) {
            mPagerAdapter = new PagerBaseAdapterWithInvalidate(getChildFragmentManager(), pages);
            mViewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.setFragments(pages);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void getDataFail(String msg) {
    }
}
