/*
 * Holds two fixed pages, teams and players, behind a two-chip row. updateData can be called before
 * the views exist, so it stores the season and returns. initData replays the stored season once
 * the pager is ready. Every later call rebuilds both pages for the new season on the existing
 * pager adapter.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * A football league's best tab: the best teams (type 0) and players (type 1) of a season, on two
 * pages switched by the chips on top.
 */
public class FootballLeagueBestFragment extends BaseFragment {

    private RecyclerView rv_top;
    private NoScrollViewPager mViewPager;
    private FootballLeagueDataTopAdapter mTopAdapter;
    private PagerBaseAdapterWithInvalidate mPagerAdapter;
    /**
     * The season asked for before the views existed, 0 for none.
     */
    private int mSeasonId;

    public static FootballLeagueBestFragment newInstance() {
        FootballLeagueBestFragment fragment = new FootballLeagueBestFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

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
        // Chip order matches page order: chip 0 is team, page type 0; chip 1 is player, page type
        // 1.
        mTopAdapter = new FootballLeagueDataTopAdapter(R.layout.item_football_league_data_top,
                Arrays.asList(getString(R.string.team), getString(R.string.player)));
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
        rv_top.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_top.setAdapter(mTopAdapter);
        mViewPager.setScroll(false);
        // A limit of 2 keeps the page that is not shown created as well.
        mViewPager.setOffscreenPageLimit(2);
        // 0 is the none value, so only a nonzero stored season is replayed.
        if (mSeasonId != 0) {
            updateData(mSeasonId);
        }
    }

    /**
     * Shows the best teams and players of the season.
     */
    public void updateData(int seasonId) {
        // Stored before the view check, so a call made before initUI is not lost; initData picks
        // it up.
        mSeasonId = seasonId;
        // mViewPager is null until initUI runs; until then the call stops after storing the id.
        if (mViewPager == null) {
            return;
        }
        List<Fragment> pages = new ArrayList<>();
        pages.add(FbLeagueBestInnerFragment.newInstance(seasonId, 0));
        pages.add(FbLeagueBestInnerFragment.newInstance(seasonId, 1));
        // The first season creates and attaches the pager adapter. Later seasons only hand it the
        // two new pages.
        if (mPagerAdapter == null) {
            mPagerAdapter = new PagerBaseAdapterWithInvalidate(getChildFragmentManager(), pages);
            mViewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.setFragments(pages);
        }
    }
}
